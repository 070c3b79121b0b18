/*
 * Crops a bitmap to its centred square and paints that square as an anti-aliased circle onto a
 * square ARGB_8888 bitmap. The bitmap is reused from Glide's pool when one fits. transform passes
 * straight to the companion's circleCrop and ignores the requested output size, so the result's
 * side is always the shorter side of the input.
 */
package app.image.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class CircleCropTransformation(context: Context) : BitmapTransformation() {
    val id: String
        get() = javaClass.name

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return circleCrop(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

    }

    companion object{
        private fun circleCrop(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
            if (bitmap == null) return null

            // For example, a 300x200 bitmap gives size 200, x 50 and y 0, so 50 pixels are cut
            // from each horizontal side.
            val size = Math.min(bitmap.width, bitmap.height)
            val x = (bitmap.width - size) / 2
            val y = (bitmap.height - size) / 2

            val squaredBitmap = Bitmap.createBitmap(bitmap, x, y, size, size)
            // The pool can return null when nothing fits, and then a fresh bitmap is created.
            var result = pool[size, size, Bitmap.Config.ARGB_8888]
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            }

            val canvas = Canvas(result!!)
            val paint = Paint()
            // The shader image and the canvas are both size by size with the same origin, so the
            // circle samples the cropped square directly.
            paint.shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.isAntiAlias = true
            // The centre and the radius are both size/2, so the circle touches all four edges and
            // only the pixels inside it are drawn.
            val r = size / 2f
            canvas.drawCircle(r, r, r, paint)
            return result
        }
    }

}
