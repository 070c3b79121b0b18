/*
 * Checks the real-watch list. All ten water bodies load, each row shows a name and a type, and a
 * name query narrows the list. Rows open the station or the lake detail screen according to their
 * kind, and a query with no match empties the list.
 */
package com.pritetia.kotlinbase.ui

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.kotlinbase.AppTest
import com.pritetia.kotlinbase.event.LakeDetail
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LakeRealWatchTest : AppTest() {

    @Test
    fun listsWaterBodiesNarrowsByNameAndOpensTheirDetails() {
        val a = Robolectric.buildActivity(LakeRealWatchActivity::class.java, MonitorTab.entry(this, R.id.real_watch)).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv_lake_real)
        waitUntil { rv.adapter!!.itemCount == 10 }
        // Reads a text view from row i of the list.
        val text = { i: Int, id: Int -> MonitorTab.row(rv, i).findViewById<TextView>(id).text.toString() }
        assertEquals("东湖 湖泊", text(0, R.id.tv_desc) + " " + text(0, R.id.tv_time))
        assertEquals("东湖监测站 站点", text(5, R.id.tv_desc) + " " + text(5, R.id.tv_time))

        a.findViewById<EditText>(R.id.edt_query).setText("东湖")
        a.findViewById<TextView>(R.id.btn_query).performClick()
        // The query leaves four matching rows.
        waitUntil { rv.adapter!!.itemCount == 4 }
        // Row 1 is a station, so it is opened by its id, 11.
        MonitorTab.row(rv, 1).performClick()
        val station = shadowOf(a).nextStartedActivity
        assertEquals(StationDetailActivity::class.java.name, station.component!!.className)
        assertEquals(11, station.getIntExtra("id", 0))
        // Row 2 is not a station; it opens the lake detail screen with the whole body passed as a
        // serialised LakeDetail.
        MonitorTab.row(rv, 2).performClick()
        val lake = shadowOf(a).nextStartedActivity
        assertEquals(LakeDetailActivity::class.java.name, lake.component!!.className)
        assertEquals("东湖一号闸", (lake.getSerializableExtra("data") as LakeDetail).name)

        a.findViewById<EditText>(R.id.edt_query).setText("无此水体")
        a.findViewById<TextView>(R.id.btn_query).performClick()
        waitUntil { rv.adapter!!.itemCount == 0 }
        // An empty result still shows a toast.
        assertEquals("暂无数据", MonitorTab.toasts().last())
    }
}
