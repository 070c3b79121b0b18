/*
 * Drives the app's main screen under Robolectric. startMain walks the splash, login and main
 * activities in the order the app starts them, handing each started intent to the next, and then
 * clicks the tab it was given. click and opens press a view, and opens also checks which activity
 * that press launched. The tests cover the tab labels and the visible fragment, the monitoring
 * entries and the extra they carry, the mine tab's user texts and screens, the privacy web page,
 * and the two buttons of the logout popup. SPUtils values put before startMain, such as user name
 * and role, are what the mine tab shows.
 */
package com.pritetia.kotlinbase.ui

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.pritetia.kotlinbase.AppTest
import com.pritetia.kotlinbase.fragment.DeviceHistoryFragment
import com.pritetia.kotlinbase.fragment.Tab1Fragment
import com.pritetia.kotlinbase.fragment.Tab2Fragment
import com.pritetia.kotlinbase.fragment.Tab3Fragment
import com.pritetia.kotlinbase.util.Constants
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
import java.util.concurrent.TimeUnit

class MainTabsTest : AppTest() {

    /** Splash -> login (token stored) -> main, as the app goes. */
    private fun startMain(tab: Int): MainActivity {
        signIn()
        // With isFirstUse false, FirstActivity skips the agreement popup, as SplashTest shows, and
        // goes on to LoginActivity by itself.
        SPUtils.getInstance().put("isFirstUse", false)
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        // Two seconds of looper time lets the splash's delayed start of LoginActivity run.
        // SplashTest shows that start lands between 1.9 and 2.1 seconds.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // LoginActivity is built from the intent the splash actually started, and MainActivity
        // from the one login started, so the real chain and its extras are kept.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        click(main, tab)
        return main
    }

    private fun click(a: MainActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        // Idling runs whatever the click posted, such as fragment changes or popups, before the
        // caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns the started intent so callers can check its extras or build the next activity from
     * it. nextStartedActivity consumes the intent, so each call sees only what its own click
     * launched.
     */
    private fun opens(a: MainActivity, id: Int, screen: Class<*>) = a.run {
        click(this, id)
        shadowOf(this).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }
    }

    @Test
    fun threeTabsSwitch() {
        val main = startMain(R.id.tab1)
        assertEquals(listOf("地图", "监测", "我的"), listOf(R.id.tab1, R.id.tab2, R.id.tab3).map { main.findViewById<TextView>(it).text })
        val fm = main.supportFragmentManager
        // Lists the classes of the fragments that are not hidden. Comparing it with a one-item
        // list proves that exactly that tab's fragment is visible.
        fun shown() = fm.fragments.filter { !it.isHidden }.map { it.javaClass }
        assertEquals(listOf(Tab1Fragment::class.java), shown())
        click(main, R.id.tab2)
        assertEquals(listOf(Tab2Fragment::class.java), shown())
        // The pressed tab becomes selected, and it is no longer selected once another tab is
        // pressed, as the tab3 check after returning to tab1 shows.
        assertTrue(main.findViewById<View>(R.id.tab2).isSelected)
        click(main, R.id.tab3)
        assertEquals(listOf(Tab3Fragment::class.java), shown())
        click(main, R.id.tab1)
        assertEquals(listOf(Tab1Fragment::class.java), shown())
        assertFalse(main.findViewById<View>(R.id.tab3).isSelected)
    }

    @Test
    fun monitoringEntriesOpenTheirScreens() {
        val main = startMain(R.id.tab2)
        // The plain history entry carries no "tab" extra, while edit_sensor opens the same screen
        // with tab = 2.
        assertFalse(opens(main, R.id.history, HistoryActivity::class.java).hasExtra("tab"))
        opens(main, R.id.real_watch, LakeRealWatchActivity::class.java)
        opens(main, R.id.video, MonitorActivity::class.java)
        opens(main, R.id.write_data, WriteDataActivity::class.java)
        val sensor = opens(main, R.id.edit_sensor, HistoryActivity::class.java)
        assertEquals(2, sensor.getIntExtra("tab", 0))
        val history = Robolectric.buildActivity(HistoryActivity::class.java, sensor).setup().get()
        ShadowLooper.idleMainLooper()
        val pager = history.findViewById<ViewPager>(R.id.view_pager)
        // The extra 2 lands on pager index 1, the device history page, whose fragment must also be
        // resumed.
        assertEquals(1, pager.currentItem)
        assertTrue(history.supportFragmentManager.fragments.any { it is DeviceHistoryFragment && it.isResumed })
    }

    @Test
    fun mineTabShowsTheUserAndOpensItsScreens() {
        // Written before startMain, so the mine tab reads them when it fills its texts.
        SPUtils.getInstance().put(Constants.USERNAME, "管理员")
        SPUtils.getInstance().put(Constants.USERROLE, "系统管理员,监测员")
        val main = startMain(R.id.tab3)
        assertEquals("管理员", main.findViewById<TextView>(R.id.tv_username).text)
        assertEquals("系统管理员,监测员", main.findViewById<TextView>(R.id.tv_userrole).text)
        opens(main, R.id.message, MessageActivity::class.java)
        opens(main, R.id.settings, SettingActivity::class.java)
        opens(main, R.id.help, SuggestActivity::class.java)
        click(main, R.id.logout)
        // btn_confirm only exists while the logout popup is attached to the activity's views.
        assertNotNull("LogoutPop shown", main.findViewById<View>(R.id.btn_confirm))
    }

    @Test
    fun privacyOpensTheWebPageUnderItsTitle() {
        val web = opens(startMain(R.id.tab3), R.id.privacy, WebActivity::class.java)
        val page = Robolectric.buildActivity(WebActivity::class.java, web).setup().get()
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.title).text)
        // The WebView is the first child of the first child of the container. lastLoadedUrl is the
        // page it was told to load.
        val view = page.findViewById<View>(R.id.container).let { (it as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup }.getChildAt(0)
        assertEquals("https://www.app-vendor.example/app-privacy-details.html", shadowOf(view as WebView).lastLoadedUrl)
    }

    @Test
    fun logoutCancelClosesConfirmDropsTheTokenAndEndsTheApp() {
        val main = startMain(R.id.tab3)
        click(main, R.id.logout)
        click(main, R.id.btn_cancel)
        // Cancel removes the popup and leaves the activity running.
        assertNull(main.findViewById<View>(R.id.btn_confirm))
        assertFalse(main.isFinishing)
        click(main, R.id.logout)
        click(main, R.id.btn_confirm)
        // Confirm removes the token from SPUtils and finishes MainActivity.
        assertFalse(SPUtils.getInstance().contains(Constants.TOKEN))
        assertTrue(main.isFinishing)
    }
}
