/*
 * Reaches the lake detail screen from the real-watch list and checks its text fields, the grade
 * label and its colour, and the link onward to the monitor screen.
 */
package com.pritetia.kotlinbase.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.kotlinbase.AppTest
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LakeDetailTest : AppTest() {
    private fun text(a: LakeDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheLakeAndItsGradeAndOpensTheVideo() {
        val watch = Robolectric.buildActivity(LakeRealWatchActivity::class.java, MonitorTab.entry(this, R.id.real_watch)).setup().get()
        val rv = watch.findViewById<RecyclerView>(R.id.rv_lake_real)
        // Waits until all ten water bodies are listed, so the row tapped next exists.
        waitUntil { rv.adapter!!.itemCount == 10 }
        MonitorTab.row(rv, 1).performClick() // 沙湖, grade 4
        val a = Robolectric.buildActivity(LakeDetailActivity::class.java, shadowOf(watch).nextStartedActivity).setup().get()
        assertEquals("沙湖概况", text(a, R.id.tv_name))
        // The five fields are joined with | so one assertion covers them all.
        assertEquals("沙湖|沙湖公园湖岸线|3.1平方公里|武汉市武昌区|武昌区",
            listOf(R.id.tv_name2, R.id.tv_bianjie, R.id.tv_area, R.id.tv_addr, R.id.tv_subject).joinToString("|") { text(a, it) })
        assertEquals("Ⅳ级", text(a, R.id.tv_level))
        // A grade-four lake colours its bar with level_4.
        assertEquals(a.getColor(R.color.level_4), (a.findViewById<View>(R.id.v_level).background as ColorDrawable).color)

        a.findViewById<View>(R.id.ib_more).performClick()
        assertEquals(MonitorActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
