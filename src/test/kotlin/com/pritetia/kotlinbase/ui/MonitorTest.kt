package com.pritetia.kotlinbase.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.kotlinbase.AppTest
import com.pritetia.kotlinbase.util.CommonUtils
import com.skydoves.powerspinner.PowerSpinnerView
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The monitoring tab's entries, list rows, spinner choices and toasts, as the tests of these screens reach them. */
object MonitorTab {
    /** Row [i] of a list, laid out as on screen. */
    fun row(rv: RecyclerView, i: Int): View {
        val spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
        rv.measure(spec, spec)
        rv.layout(0, 0, 4000, 4000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Chooses row [i] of a spinner's popup list by clicking it, as a user does. */
    fun pick(spi: PowerSpinnerView, i: Int) {
        row(spi.getSpinnerRecyclerView(), i).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The intent that the monitoring tab's entry [id] starts, from MainActivity (whose map tab fills the lake cache). */
    fun entry(t: AppTest, id: Int): Intent {
        t.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        t.waitUntil { CommonUtils.cacheLakeRiver.isNotEmpty() }
        main.findViewById<View>(R.id.tab2).performClick()
        main.findViewById<View>(id).performClick()
        return shadowOf(main).nextStartedActivity
    }

    fun rows(spi: PowerSpinnerView) = spi.getSpinnerRecyclerView().adapter!!.itemCount

    fun spi(a: Activity, id: Int) = a.findViewById<PowerSpinnerView>(id)

    /** Texts of the toasts shown (utilcodex puts its text into the toast's own view). */
    fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { it.view!!.findViewById<TextView>(android.R.id.message).text.toString() }
}

class MonitorTest : AppTest() {

    private fun openMonitor() = Robolectric.buildActivity(MonitorActivity::class.java, MonitorTab.entry(this, R.id.video)).setup().get()

    /** Lake 东湖, then its gate [gate], then that gate's only camera. */
    private fun MonitorActivity.choose(gate: Int) {
        assertEquals(10, MonitorTab.rows(MonitorTab.spi(this, R.id.spi_hehu)))
        MonitorTab.pick(MonitorTab.spi(this, R.id.spi_hehu), 0)
        waitUntil { MonitorTab.rows(MonitorTab.spi(this, R.id.spi_gate)) == 2 }
        MonitorTab.pick(MonitorTab.spi(this, R.id.spi_gate), gate)
        waitUntil { MonitorTab.rows(MonitorTab.spi(this, R.id.spi_jiekou)) == 1 }
        MonitorTab.pick(MonitorTab.spi(this, R.id.spi_jiekou), 0)
    }

    @Test
    fun choosingACameraLogsInAndOpensAPreview() {
        val a = openMonitor()
        a.choose(0)
        assertEquals("东湖一号闸摄像机", MonitorTab.spi(a, R.id.spi_jiekou).text.toString())
        assertTrue(a.device1.m_lUserID >= 0)
        assertTrue(a.device1.m_iPreviewHandle >= 0)
        assertEquals("NET_DVR_RealPlay_V40 Succ ", MonitorTab.toasts().last())
        for (id in listOf(R.id.spi_hehu, R.id.spi_gate, R.id.spi_jiekou)) assertNotEquals(Color.WHITE, MonitorTab.spi(a, id).arrowTint)
    }

    /** After a working camera, one with missing parameters stops its preview and logs in to none. */
    @Test
    fun aCameraWithMissingParametersTriesNoLogin() {
        val a = openMonitor()
        a.choose(0)
        val cameras = MonitorTab.spi(a, R.id.spi_jiekou)
        val old = cameras.getSpinnerRecyclerView().adapter
        MonitorTab.pick(MonitorTab.spi(a, R.id.spi_gate), 1)
        waitUntil { cameras.getSpinnerRecyclerView().adapter !== old }
        val before = MonitorTab.toasts().size
        MonitorTab.pick(cameras, 0)
        assertEquals(listOf("NET_DVR_StopRealPlay Succ", "设备参数异常,无法预览"), MonitorTab.toasts().drop(before))
        assertTrue(a.devicesData.isEmpty())
        assertEquals(-1, a.device1.m_iPreviewHandle)
    }
}
