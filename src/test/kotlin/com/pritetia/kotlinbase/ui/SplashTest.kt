/*
 * Tests FirstActivity, the splash. On first use it shows an agreement popup with two links that
 * back cannot dismiss. Agreeing writes isFirstUse as false, removes the popup, and starts
 * LoginActivity after a delay before finishing. Declining finishes the activity. Once the flag is
 * false, a later start skips the popup and goes on to login after the same delay.
 */
package com.pritetia.kotlinbase.ui

import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.pritetia.kotlinbase.AppTest
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import android.text.Spanned
import android.text.style.ClickableSpan

class SplashTest : AppTest() {

    /** The README's start command runs this: FirstActivity as the launcher starts it, printing the first screen. */
    @Test
    fun firstUseShowsTheAgreementThatOnlyAgreeingPasses() {
        val activity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val text = activity.findViewById<TextView>(R.id.tv_xieyi)
        assertNotNull("agreement popup shown", text)
        // Prints the agreement text and both button labels, so a run shows the first screen.
        println("First screen: " + text.text + " | " +
            activity.findViewById<Button>(R.id.btn_cancle).text + " | " + activity.findViewById<Button>(R.id.btn_agree).text)

        // Back goes through the dispatcher, so a callback that swallows it keeps both the popup
        // and the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertNotNull("back does not dismiss it", activity.findViewById<TextView>(R.id.tv_xieyi))
        assertFalse(activity.isFinishing)

        activity.findViewById<Button>(R.id.btn_agree).performClick()
        // The default is true, so reading false proves that agreeing wrote the flag.
        assertFalse(SPUtils.getInstance().getBoolean("isFirstUse", true))
        assertNull(activity.findViewById<TextView>(R.id.tv_xieyi))
        ShadowLooper.idleMainLooper(1900, java.util.concurrent.TimeUnit.MILLISECONDS)
        // 1900 ms after agreeing, nothing has started yet.
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        // 200 ms later, 2100 ms in all, LoginActivity has started, so the delay lies between those
        // two times.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun declineEndsTheAppAndALaterStartSkipsThePopup() {
        val activity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btn_cancle).performClick()
        assertTrue(activity.isFinishing)

        SPUtils.getInstance().put("isFirstUse", false)
        val later = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        assertNull(later.findViewById<TextView>(R.id.tv_xieyi))
        // Two seconds covers the same delay on a later start.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun theTwoLinksOpenTheAgreementAndThePrivacyPage() {
        val activity = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        val text = activity.findViewById<TextView>(R.id.tv_xieyi)
        // The agreement text is a Spanned carrying its links as ClickableSpans, read in text
        // order.
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        // Pairs the spans in order with the expected page name and title: the first opens the
        // service agreement and the second the privacy page.
        for ((link, page) in links.zip(listOf("user-agreement" to "服务协议", "app-privacy-details" to "隐私政策"))) {
            link.onClick(text)
            val web = shadowOf(activity).nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            // The URL is built from the page name, and the WebActivity intent carries it with the
            // matching title.
            assertEquals("https://www.provider.example/${page.first}.html", web.getStringExtra("url"))
            assertEquals(page.second, web.getStringExtra("title"))
        }
    }
}
