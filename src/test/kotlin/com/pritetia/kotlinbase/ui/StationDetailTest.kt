/*
 * Tests StationDetailActivity. The first test reaches it from the sixth row of the lake real-time
 * list and checks the default 30-day range, the latest readings and the chart's Y values, then
 * switches the charted indicator. The second opens station 11 directly and moves the start date:
 * first to a shorter range, then past today. pickDate works the date dialog by child position, and
 * chartY reads the first data set of the line chart.
 */
package com.pritetia.kotlinbase.ui

import android.content.Intent
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.pritetia.kotlinbase.AppTest
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

class StationDetailTest : AppTest() {
    /**
     * Computed once per test instance. The expected range and dates are built from it.
     */
    private val today = LocalDate.now()

    private fun text(a: StationDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun chartY(a: StationDetailActivity) =
        a.findViewById<LineChart>(R.id.chart).data!!.dataSets[0].entries.map { it.y }

    /** Opens the date picker of [id], sets [day] and confirms it. */
    private fun pickDate(a: StationDetailActivity, id: Int, day: LocalDate) {
        a.findViewById<TextView>(id).performClick()
        // The dialog's custom view is the first child of its content. Within it, child 1 is the
        // DatePicker and child 0 holds the button row, whose child 2 confirms.
        val content = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (content.getChildAt(1) as DatePicker).updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        (content.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
    }

    @Test
    fun showsTheLast30DaysOfTheSiteAndChartsTheChosenIndicator() {
        val watch = Robolectric.buildActivity(LakeRealWatchActivity::class.java, MonitorTab.entry(this, R.id.real_watch)).setup().get()
        val rv = watch.findViewById<RecyclerView>(R.id.rv_lake_real)
        // The list must reach all ten stations before a row can be clicked.
        waitUntil { rv.adapter!!.itemCount == 10 }
        // Adapter position 5 is the sixth row.
        MonitorTab.row(rv, 5).performClick() // 东湖监测站
        val a = Robolectric.buildActivity(StationDetailActivity::class.java, shadowOf(watch).nextStartedActivity).setup().get()
        // The default range runs from 30 days ago to today, both shown as ISO dates.
        assertEquals("${today.minusDays(30)} $today", text(a, R.id.start_data) + " " + text(a, R.id.end_data))
        waitUntil { a.mDatas.isNotEmpty() }
        assertEquals("$today 08:00:00 22.1 4.2 7.9 8.3",
            listOf(R.id.tv_latest_date, R.id.tv_qiwen, R.id.tv_cod, R.id.tv_do, R.id.tv_zhuodu).joinToString(" ") { text(a, it) })
        // Seven readings for the default indicator, matching the latest value 22.1 shown above the
        // chart.
        assertEquals(listOf(22.1f, 21.7f, 20.3f, 19.2f, 17.9f, 16.4f, 15.8f), chartY(a))

        // Spinner row 4 charts a different indicator from the same seven records.
        MonitorTab.pick(MonitorTab.spi(a, R.id.spi_zhibiao), 4) // 溶解氧
        assertEquals(listOf(7.9f, 7.6f, 8.2f, 5.6f, 7.8f, 8.6f, 8.0f), chartY(a))
    }

    @Test
    fun aDateChangeRefetchesAndAnEmptyRangeKeepsTheData() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), StationDetailActivity::class.java).putExtra("id", 11)
        val a = Robolectric.buildActivity(StationDetailActivity::class.java, intent).setup().get()
        // Station 11 has seven records in the default range.
        waitUntil { a.mDatas.size == 7 }
        pickDate(a, R.id.start_data, today.minusDays(5))
        // Starting five days back leaves three of them.
        waitUntil { a.mDatas.size == 3 }
        assertEquals(3, chartY(a).size)

        pickDate(a, R.id.start_data, today.plusDays(1))
        // A start after today matches nothing, so the screen toasts and waits for that toast.
        waitUntil { MonitorTab.toasts().lastOrNull() == "暂无数据" }
        // The empty answer keeps the previous three records, their chart and the latest values.
        assertEquals(3, a.mDatas.size)
        assertEquals(listOf(22.1f, 21.7f, 20.3f), chartY(a))
        assertEquals("22.1", text(a, R.id.tv_qiwen))
    }
}
