/*
 * Opens the history screen the way a user reaches it and checks both of its pages against the
 * backend replacement. FromStartTest supplies the navigation: fromMain taps a tab and an entry on
 * a fresh MainActivity, and started builds whatever activity was launched, with its intent.
 * pickFirst chooses the first lake or station, which starts the page's query, and the tests then
 * wait on the list's contents. After each test, leaveBus takes any sensor fragment off the default
 * EventBus.
 */
package com.pritetia.kotlinbase.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pritetia.kotlinbase.AppTest
import com.pritetia.kotlinbase.fragment.DeviceHistoryFragment
import com.pritetia.kotlinbase.fragment.WriteHistoryFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.weilan.watermap.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/** Ways into the screens as the app goes, shared by the history, sensor and message tests. */
abstract class FromStartTest : AppTest() {

    /** Builds the screen that [from] started last, with the intent it was given. */
    @Suppress("UNCHECKED_CAST")
    fun started(from: Activity): Activity = shadowOf(from).nextStartedActivity.let {
        // The class is built by name so any started screen can be set up, and the original intent
        // is passed so its extras arrive.
        Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
    }

    /** The app's way in: MainActivity, the tab [tab], then its entry [entry]. */
    fun fromMain(tab: Int, entry: Int): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main.findViewById(tab))
        click(main.findViewById(entry))
        return started(main)
    }

    /**
     * Flattens a view tree depth-first, root first. This finds dialog buttons and tab titles that
     * have no id.
     */
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    /**
     * Indexes attached child views, so row counts only the rows currently laid out.
     */
    fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

    /** Opens the page's lake or station popup and picks its first row. */
    fun pickFirst(activity: Activity, page: View) {
        click(page.findViewById(R.id.spi_lake))
        // The list is looked up in the whole activity, not in the page.
        val rv = activity.findViewById<RecyclerView>(R.id.rv_lake)
        waitUntil { rv.childCount > 0 }
        click(rv.getChildAt(0))
    }

    /** A sensor page whose screen a test leaves open stays on the static EventBus: a later test's save would reload it too. */
    @After
    fun leaveBus() = EventBus.getDefault().let { bus ->
        (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>)
            .keys.filterIsInstance<DeviceHistoryFragment>().forEach(bus::unregister)
    }
}

class HistoryTest : FromStartTest() {
    @Test
    fun entryHistoryListsTheLakesRecordsOfTheChosenDaysAndOpensOne() {
        signIn()
        val h = fromMain(R.id.tab2, R.id.history)
        // Opened from this entry, the pager shows page 0, the entry history.
        assertEquals(0, h.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val page = (h as HistoryActivity).supportFragmentManager.fragments.first { it is WriteHistoryFragment }.requireView()
        val start = page.findViewById<TextView>(R.id.spi_start_date)
        // Both date fields default to today.
        assertEquals(LocalDate.now().toString(), start.text.toString())
        val end = page.findViewById<TextView>(R.id.spi_end_date)
        assertEquals(start.text, end.text)
        pickFirst(h, page)
        assertEquals("东湖", page.findViewById<TextView>(R.id.spi_lake).text)
        // The lake has no records today, so the empty-data toast arrives.
        waitUntil { toast() == "暂无数据" }

        val rv = page.findViewById<RecyclerView>(R.id.rv_history)
        // Sets the start to 2024-05-01, which gives 2 rows, then the end to 2024-05-31, which
        // narrows them to 1.
        for ((view, day, rows) in listOf(Triple(start, 1, 2), Triple(end, 31, 1))) {
            click(view)
            val picker = views(ShadowDialog.getLatestDialog().window!!.decorView)
            // DatePicker months are zero-based, so 4 is May.
            picker.filterIsInstance<DatePicker>()[0].updateDate(2024, 4, day)
            picker.first { it is TextView && it.text == "确定" }.performClick()
            assertEquals("2024-05-%02d".format(day), view.text)
            waitUntil { rv.childCount == rows }
        }
        assertEquals("2024-05-10 09:00:00", rv.text(0, R.id.tv_time))
        assertEquals("监测频次: 每月一次", rv.text(0, R.id.tv_pinci))
        click(rv.getChildAt(0))
        val next = shadowOf(h).nextStartedActivity
        assertEquals(WriteDataDetailActivity::class.java.name, next.component!!.className)
        // skip_type 1 and the record's JSON are passed to the detail screen.
        assertEquals(1, next.getIntExtra("skip_type", 0))
        assertTrue(next.getStringExtra("data")!!.contains("\"reportNumber\":\"DH-2024-05\""))

        // The second tab title has no id, so it is found by its text; tapping it moves the pager
        // to page 1.
        click(views(h.findViewById(R.id.magic_indicator3)).first { it is TextView && it.text == "传感器历史" })
        assertEquals(1, h.findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    /** Both pages, with 16 entries and 17 sensor rows today: 15 a page, load more appends page 2, also after the lake or station is
     *  chosen again; a pull starts again from page 1. */
    @Test
    fun bothPagesLoadMoreAppendsAndRefreshStartsFromPageOne() {
        signIn()
        for ((c, time) in listOf("manualData" to "monitoringTime", "sensorData" to "createTime")) {
            // Adds 16 copies of the first row, dated today at 08:00 with ids 900 to 915. Today
            // then holds 16 entries and 17 sensor rows, more than one page of 15.
            val rows = db().getAsJsonArray(c)
            repeat(16) { rows.add(rows[0].deepCopy().asJsonObject.apply { addProperty("id", 900 + it); addProperty(time, "${LocalDate.now()} 08:00:00") }) }
        }
        for ((tab, type) in listOf(1 to WriteHistoryFragment::class.java, 2 to DeviceHistoryFragment::class.java)) {
            // The tab extra is one-based: 1 opens page 0 and 2 opens page 1.
            val c = Robolectric.buildActivity(HistoryActivity::class.java, Intent().putExtra("tab", tab)).setup()
            val h = c.get()
            assertEquals(tab - 1, h.findViewById<ViewPager>(R.id.view_pager).currentItem)
            val fragment = h.supportFragmentManager.fragments.first(type::isInstance)
            val page = fragment.requireView()
            val rv = page.findViewById<RecyclerView>(R.id.rv_history)
            val refresh = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            // Runs twice to show that picking again resets the list to 15 and load more then
            // appends page 2 again.
            repeat(2) {
                pickFirst(h, page)
                waitUntil { rv.adapter!!.itemCount == 15 }
                refresh.autoLoadMore()
                // 15 + tab gives 16 for entries and 17 for sensor rows, the full counts for today.
                waitUntil { rv.adapter!!.itemCount == 15 + tab }
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // the footer closes
            }
            refresh.autoRefresh()
            // A pull goes back to page 1, so only 15 rows remain.
            waitUntil { rv.adapter!!.itemCount == 15 }
            c.pause().stop().destroy()
            // Destroying the screen must unregister the fragment itself, without help from
            // leaveBus.
            assertFalse(EventBus.getDefault().isRegistered(fragment))
        }
    }
}
