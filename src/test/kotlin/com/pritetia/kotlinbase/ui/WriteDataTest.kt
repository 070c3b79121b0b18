/*
 * Tests the sampling entry screen, WriteDataActivity, and holds the steps that the detail tests
 * reuse. WriteDataSteps works through the app's own controls: openEntry navigates from
 * MainActivity, and pickLake and fillAndConfirm fill the form. started then takes the Intent a
 * screen launched and starts its target, so a flow runs as open, fill, confirm, then started. The
 * tests check the Intent that confirm sends, the order in which empty fields are reported, which
 * point rows can be deleted, and the resume button when there is no draft.
 */
package com.pritetia.kotlinbase.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.kotlinbase.AppTest
import com.pritetia.kotlinbase.constant.SKIP_TYPE
import com.pritetia.kotlinbase.event.WriteDataIntentData
import com.pritetia.kotlinbase.util.CommonUtils
import com.skydoves.powerspinner.PowerSpinnerView
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.MILLISECONDS

/** The steps the WriteData tests share. */
abstract class WriteDataSteps : AppTest() {
    /**
     * Takes the next recorded Intent off Robolectric's queue, so each launch can be taken only
     * once; fails if nothing was started or if the Intent targets another class.
     */
    fun <T : Activity> started(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The app's way in: MainActivity (its map tab fills the lake cache) -> monitoring tab -> 数据录入. */
    fun openEntry(): WriteDataActivity {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { CommonUtils.cacheLakeRiver.isNotEmpty() }
        click(main.findViewById(R.id.tab2))
        click(main.findViewById(R.id.write_data))
        return started(main, WriteDataActivity::class.java)
    }

    fun pickLake(a: WriteDataActivity) {
        click(a.findViewById(R.id.spi_lake))
        // The lake list fills asynchronously, so the test waits for rows before clicking the first
        // one.
        waitUntil { a.findViewById<RecyclerView>(R.id.rv_lake).childCount > 0 }
        a.findViewById<RecyclerView>(R.id.rv_lake).getChildAt(0).performClick() // 东湖, id 1
        // Runs main-looper tasks due within 300 ms, letting the work that the choice schedules
        // finish before the caller continues.
        ShadowLooper.idleMainLooper(300, MILLISECONDS)
    }

    fun WriteDataActivity.point(i: Int) = findViewById<ViewGroup>(R.id.ll_container).getChildAt(i)
    fun WriteDataActivity.coord(i: Int, id: Int) = point(i).findViewById<EditText>(id)

    /**
     * Depth-first search in child order: returns this view if it is of class c and passes ok,
     * otherwise the first such descendant, or null if there is none.
     */
    fun <T : View> View.find(c: Class<T>, ok: (T) -> Boolean = { true }): T? =
        if (c.isInstance(this) && ok(c.cast(this)!!)) c.cast(this) else (this as? ViewGroup)
            ?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(c, ok) } }

    /** Fills the entry through its own controls (lake popup, date picker, frequency, report number, one point) and confirms. */
    fun fillAndConfirm(a: WriteDataActivity) {
        pickLake(a)
        click(a.findViewById(R.id.spi_date))
        // The picker is taken as the latest dialog shown, so any dialog opened after it would be
        // searched instead.
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // DatePicker counts months from 0, so 6 is the seventh month, which the check below reads
        // as 07.
        picker.find(DatePicker::class.java)!!.updateDate(2024, 6, 1)
        picker.find(TimePicker::class.java)!!.apply { hour = 8; minute = 30 }
        // The submit button is found by its text, the builder's default submit label.
        click(picker.find(TextView::class.java) { it.text == "确定" }!!)
        assertEquals("2024-07-01 08:30", a.findViewById<TextView>(R.id.spi_date).text.toString())
        // Index 2 is the 每月一次 frequency that later appears in the intent and the stored record.
        a.findViewById<PowerSpinnerView>(R.id.power_spinner).selectItemByIndex(2)
        a.findViewById<EditText>(R.id.edt_reportNo).setText("DH-2024-07")
        // Coordinates reach the intent latitude first, as "30.55,114.41".
        a.coord(0, R.id.edt_lng).setText("114.41")
        a.coord(0, R.id.edt_lat).setText("30.55")
        click(a.findViewById(R.id.btn_confirm))
    }
}

class WriteDataTest : WriteDataSteps() {

    @Test
    fun entryFromTheMonitoringTabConfirmsIntoTheDetailScreen() {
        val a = openEntry()
        fillAndConfirm(a)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(WriteDataDetailActivity::class.java.name, intent.component!!.className)
        // 2 marks a new entry, the type the detail tests open with.
        assertEquals(2, intent.getIntExtra(SKIP_TYPE, 0))
        assertEquals(WriteDataIntentData("", "东湖", 1, "2024-07-01 08:30", "每月一次", "DH-2024-07", mutableSetOf("30.55,114.41")),
            intent.getSerializableExtra("data"))
    }

    @Test
    fun checksStopAtTheFirstGapInOrderAndRepeatedPointsToast() {
        signIn()
        val a = Robolectric.buildActivity(WriteDataActivity::class.java).setup().get()
        val confirm = a.findViewById<View>(R.id.btn_confirm)
        val date = a.findViewById<TextView>(R.id.spi_date)
        val report = a.findViewById<EditText>(R.id.edt_reportNo)
        // Cleared so that the time check fails once a lake has been picked.
        date.text = ""
        click(confirm)
        // Checks run in field order and stop at the first gap: lake, time, frequency, report
        // number, then each point's longitude before its latitude.
        assertEquals("请选择采集河湖", toast())
        pickLake(a)
        click(confirm)
        assertEquals("请选择采集时间", toast())
        date.text = "2024-07-01 08:30"
        click(confirm)
        assertEquals("请选择采集频次", toast())
        a.findViewById<PowerSpinnerView>(R.id.power_spinner).selectItemByIndex(0)
        click(confirm)
        // The report number and coordinates are flagged on their own fields rather than by a
        // toast.
        assertEquals("请填写报告编号", report.error)
        report.setText("R1")
        click(confirm)
        assertEquals("请填写经度", a.coord(0, R.id.edt_lng).error)
        a.coord(0, R.id.edt_lng).setText("114.41")
        click(confirm)
        assertEquals("请填写纬度", a.coord(0, R.id.edt_lat).error)
        a.coord(0, R.id.edt_lat).setText("30.55")
        // A second point is checked only after the first one passes.
        click(a.findViewById(R.id.btn_add_view))
        a.coord(1, R.id.edt_lng).setText("114.41")
        click(confirm)
        assertEquals("请填写纬度", a.coord(1, R.id.edt_lat).error)
        a.coord(1, R.id.edt_lat).setText("30.55")
        click(confirm)
        // Two points with equal coordinates are refused, and nothing is started.
        assertEquals("请修改重复的采水点坐标", toast())
        assertNull(shadowOf(a).nextStartedActivity)
        a.coord(1, R.id.edt_lat).setText("30.56")
        click(confirm)
        // Points arrive as a set of "lat,lng" strings, in the order they were entered.
        assertEquals(setOf("30.55,114.41", "30.56,114.41"),
            (shadowOf(a).nextStartedActivity.getSerializableExtra("data") as WriteDataIntentData).upStaPois)
    }

    @Test
    fun onlyTheLastPointBesidesTheFirstCanBeDeleted() {
        val a = Robolectric.buildActivity(WriteDataActivity::class.java).setup().get()
        val list = a.findViewById<ViewGroup>(R.id.ll_container)
        // Indexes of point rows whose delete button is visible.
        fun shown() = (0 until list.childCount).filter { a.point(it).findViewById<View>(R.id.ib_del).visibility == View.VISIBLE }
        assertEquals(emptyList<Int>(), shown())
        click(a.findViewById(R.id.btn_add_view))
        click(a.findViewById(R.id.btn_add_view))
        // Rows are numbered n#, counting from 1.
        assertEquals(listOf("1#", "2#", "3#"), (0..2).map { a.point(it).findViewById<TextView>(R.id.tv_id).text.toString() })
        // Only the last row's delete button shows, never the first's; deleting that row passes the
        // button to the new last row.
        assertEquals(listOf(2), shown())
        click(a.point(2).findViewById(R.id.ib_del))
        assertEquals(2, list.childCount)
        assertEquals(listOf(1), shown())
        click(a.point(1).findViewById(R.id.ib_del))
        assertEquals(1, list.childCount)
        assertEquals(emptyList<Int>(), shown())
    }

    @Test
    fun resumeWithoutADraftToastsAndOpensNothing() {
        val a = Robolectric.buildActivity(WriteDataActivity::class.java).setup().get()
        val resume = a.findViewById<TextView>(R.id.btn_resume)
        // Without a draft, the resume label carries no count.
        assertEquals("恢复本地数据", resume.text.toString())
        click(resume)
        // Resuming with no draft shows a toast and starts nothing.
        assertEquals("没有缓存数据", toast())
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
