/*
 * Checks that CircleCropTransformation turns a 300×200 opaque bitmap into a square with an alpha
 * channel. The square's side is the shorter side, 200.
 */
package com.pritetia.kotlinbase.app

import android.graphics.Bitmap
import app.image.transform.CircleCropTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies the Application context and the Android Bitmap classes the transformation
 * needs.
 */
@RunWith(RobolectricTestRunner::class)
class CircleCropTransformationTest {
    /** Robolectric's default (legacy) graphics do not draw, so the circle's pixels are not checked here. */
    @Test
    fun cropsToASquareOfTheShorterSideWithAlpha() {
        val context = RuntimeEnvironment.getApplication()
        // RGB_565 has no alpha channel, so the ARGB_8888 result shows that the output gained one.
        val source = Bitmap.createBitmap(300, 200, Bitmap.Config.RGB_565)
        // BitmapPoolAdapter pools nothing, so any bitmap the transformation requests is newly
        // created.
        val out = CircleCropTransformation(context)
            .transform(context, BitmapResource.obtain(source, BitmapPoolAdapter())!!, 300, 200).get()
        assertEquals(listOf(200, 200), listOf(out.width, out.height))
        assertEquals(Bitmap.Config.ARGB_8888, out.config)
    }
}
