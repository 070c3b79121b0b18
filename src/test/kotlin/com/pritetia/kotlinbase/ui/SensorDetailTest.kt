/*
 * Follows the edit_sensor entry into HistoryActivity's device history page and opens a record in
 * SensorDetailActivity. There it checks the read-only state, edits a value, saves, and waits for
 * the history list to reload with the new value. The second test opens the detail screen directly
 * with a record id the server answers with an error, and checks the edit toggle and the failed
 * save.
 */
package com.pritetia.kotlinbase.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.pritetia.kotlinbase.event.SensorData
import com.pritetia.kotlinbase.fragment.DeviceHistoryFragment
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric

class SensorDetailTest : FromStartTest() {
    @Test
    fun aSensorRecordShowsReadOnlyAndAnEditedSaveReloadsTheHistory() {
        signIn()
        val h = fromMain(R.id.tab2, R.id.edit_sensor) as HistoryActivity
        // Page 1 of the pager is the device history, as the "tab" extra 2 selects.
        assertEquals(1, h.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val history = h.supportFragmentManager.fragments.first { it is DeviceHistoryFragment } as DeviceHistoryFragment
        pickFirst(h, history.requireView())
        val rv = history.requireView().findViewById<RecyclerView>(R.id.rv_history)
        // Exactly one record matches the choice, so the list must settle at one row.
        waitUntil { rv.childCount == 1 }
        click(rv.getChildAt(0))
        val d = started(h)
        assertEquals("东湖监测站", d.findViewById<TextView>(R.id.tv_station_name).text)
        val ai = d.findViewById<EditText>(R.id.edt_1)
        assertEquals("22.1", ai.text.toString())
        val box = d.findViewById<ViewGroup>(R.id.ll_container)
        val ok = d.findViewById<View>(R.id.btn_ok)
        // Read-only mode: the container blocks focus to its fields and the save button is gone.
        assertEquals(ViewGroup.FOCUS_BLOCK_DESCENDANTS, box.descendantFocusability)
        assertEquals(View.GONE, ok.visibility)

        // moreText toggles edit mode, which lets the fields take focus.
        click(d.findViewById(R.id.moreText))
        assertEquals(ViewGroup.FOCUS_AFTER_DESCENDANTS, box.descendantFocusability)
        ai.setText("30.5")
        // Keeps the shown record so the later wait can tell a reloaded object from the same one.
        val shown = history.mSensorList[0]
        click(ok)
        waitUntil { d.isFinishing }
        assertEquals("保存成功", toast())
        // The reload must replace the record object, not only keep one row.
        waitUntil { history.mSensorList.size == 1 && history.mSensorList[0] !== shown }
        assertEquals("30.5", history.mSensorList[0].ai)
    }

    @Test
    fun editTogglesBackAndAFailedSaveStaysOpenWithTheServersMessage() {
        signIn()
        // Gson builds a SensorData with only id 999 and siteName set.
        val gone = Gson().fromJson("""{"id":999,"siteName":"东湖监测站"}""", SensorData::class.java)
        val d = Robolectric.buildActivity(SensorDetailActivity::class.java, Intent().putExtra("data", gone)).setup().get()
        val edit = d.findViewById<View>(R.id.moreText)
        val ok = d.findViewById<View>(R.id.btn_ok)
        click(edit)
        assertEquals(View.VISIBLE, ok.visibility)
        // A second press returns to read-only, restoring both the hidden button and the blocked
        // focus.
        click(edit)
        assertEquals(View.GONE, ok.visibility)
        assertEquals(ViewGroup.FOCUS_BLOCK_DESCENDANTS, d.findViewById<ViewGroup>(R.id.ll_container).descendantFocusability)
        click(edit)
        click(ok)
        waitUntil { toast() != null }
        // The failed save toasts the server's message, and the screen stays open for another try.
        assertEquals("记录不存在", toast())
        assertFalse(d.isFinishing)
    }
}
