/*
 * Tests SuggestActivity's three picture slots. suggest grants the storage permissions before
 * building the activity. pick taps the add box, checks the picker is ACTION_GET_CONTENT for
 * images, answers with a ClipData of the chosen URIs, and reports whether the picker allowed
 * several. The tests cover adding from the mine tab and opening a full-screen viewer, the
 * three-picture limit and its toast, the row fitting a 360 dp screen, and deletion shifting the
 * remaining pictures down a slot.
 */
package com.pritetia.kotlinbase.ui

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.pritetia.kotlinbase.AppTest
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

class SuggestTest : AppTest() {
    /**
     * Four temporary JPEG files per test instance, used only as file URIs and removed when the JVM
     * exits.
     */
    private val pics = (1..4).map { Uri.fromFile(File.createTempFile("pic$it", ".jpg").apply { deleteOnExit() }) }

    private fun suggest(intent: Intent? = null): SuggestActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(SuggestActivity::class.java, intent).setup().get()
    }

    private fun tap(s: Activity, id: Int) {
        s.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps add and answers the picker with [chosen]; returns whether the picker allowed several. */
    private fun pick(s: SuggestActivity, vararg chosen: Uri): Boolean {
        tap(s, R.id.rl_pic_select)
        val picker = shadowOf(s).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        // The first URI starts the clip and the others are added as items, so chosen must not be
        // empty.
        val clip = ClipData.newRawUri("", chosen[0]).apply { chosen.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(s).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        ShadowLooper.idleMainLooper()
        // EXTRA_ALLOW_MULTIPLE is false when absent, so false covers both an absent extra and an
        // explicit false.
        return picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
    }

    /**
     * One flag per slot, true while that slot is visible.
     */
    private fun slots(s: Activity) = listOf(R.id.rl_1, R.id.rl_2, R.id.rl_3).map { s.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun helpFromMineTabAddsPicturesAndShowsOneFullScreen() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(main, R.id.tab3)
        main.findViewById<View>(R.id.help).performClick()
        val s = suggest(shadowOf(main).nextStartedActivity)

        // With three slots free, the picker allows several, and two pictures fill slots 1 and 2.
        assertTrue(pick(s, pics[0], pics[1]))
        assertEquals(listOf(true, true, false), slots(s))
        tap(s, R.id.iv_2)
        val content = s.findViewById<ViewGroup>(android.R.id.content)
        // The viewer popup is added as the last child of the content view.
        assertTrue(content.getChildAt(content.childCount - 1) is ImageViewerPopupView)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun thePickerOffersOnlyFreeSlotsAndDeleteFreesOne() {
        val s = suggest()
        pick(s, pics[0], pics[1])
        // one slot left: the picker allows one picture and keeps only the first of more
        assertEquals(false, pick(s, pics[2], pics[3]))
        assertEquals(listOf(true, true, true), slots(s))
        // the three pictures and the add box all fit a 360 dp wide screen
        val row = s.findViewById<View>(R.id.rl_pic_select).parent as ViewGroup
        // Idling 100 ms lets the row lay out before its sizes are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Child 3, the add box after three pictures, must end inside the row's right padding.
        assertTrue(row.width > 0 && row.getChildAt(3).right <= row.width - row.paddingRight)
        assertEquals(pics.take(3), s.picList)

        tap(s, R.id.rl_pic_select)
        // A full set of three starts no picker and toasts the limit instead.
        assertNull(shadowOf(s).nextStartedActivityForResult)
        assertEquals("最多上传3张图片", toast())

        // deleting the first moves the others down a slot, so the second slot can be deleted next
        tap(s, R.id.ib_1)
        assertEquals(listOf(true, true, false), slots(s))
        // Deleting slot 1 drops pics[0], so pics[1] and pics[2] move into slots 1 and 2.
        assertEquals(pics.subList(1, 3), s.picList)
        tap(s, R.id.ib_2)
        assertEquals(listOf(true, false, false), slots(s))
        // Deleting slot 2 then drops pics[2], leaving only pics[1].
        assertEquals(pics.subList(1, 2), s.picList)
        tap(s, R.id.rl_pic_select)
        // With slots free again, the add box starts the picker once more.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(s).nextStartedActivityForResult.intent.action)
    }
}
