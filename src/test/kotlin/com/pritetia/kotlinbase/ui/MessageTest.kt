/*
 * Tests MessageActivity's list. The first test reaches it from the mine tab and checks the title
 * and the four sample rows. The second builds it directly and drives its SmartRefreshLayout: load
 * more, then refresh, each checked for the row count and for the layout's state returning to None.
 */
package com.pritetia.kotlinbase.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class MessageTest : FromStartTest() {
    @Test
    fun theMineTabsMessagesShowTheFourSamples() {
        val m = fromMain(R.id.tab3, R.id.message)
        assertEquals("我的消息", m.findViewById<TextView>(R.id.title).text)
        val rv = m.findViewById<RecyclerView>(R.id.rv_msg)
        // Idling lays out the rows before childCount is read.
        ShadowLooper.idleMainLooper()
        assertEquals(4, rv.childCount)
        assertEquals("南湖连通渠由轻重黑臭转为重度黑臭，请注意！", rv.text(0, R.id.tv_desc))
        assertEquals("2020-08-01 15：00", rv.text(3, R.id.tv_time))
    }

    /** Each load more adds the four once (4 -> 8 -> 12), a pull starts again with four, and both indicators end. */
    @Test
    fun loadMoreAddsFourAndRefreshStartsAgainWithFour() {
        val m = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val rv = m.findViewById<RecyclerView>(R.id.rv_msg)
        val layout = m.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The expected counts are 8 and then 12, because each load more appends the four samples
        // once more to the four first shown.
        for (rows in listOf(8, 12)) {
            layout.autoLoadMore()
            // Two seconds of looper time lets the delayed finish of the load run, after which the
            // state is back to None.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            assertEquals(rows, rv.adapter!!.itemCount)
            assertEquals(RefreshState.None, layout.state)
        }
        layout.autoRefresh()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // A refresh replaces the list with the first four rather than adding to it.
        assertEquals(4, rv.adapter!!.itemCount)
        assertEquals(RefreshState.None, layout.state)
    }
}
