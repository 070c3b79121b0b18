package com.pritetia.kotlinbase.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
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
        ShadowLooper.idleMainLooper()
        assertEquals(4, rv.childCount)
        assertEquals("南湖连通渠由轻重黑臭转为重度黑臭，请注意！", rv.text(0, R.id.tv_desc))
        assertEquals("2020-08-01 15：00", rv.text(3, R.id.tv_time))
    }

    /** Load more adds the four, then appends the whole list again (8 -> 16); a pull starts again with four. */
    @Test
    fun loadMoreDoublesTheListWithFourAddedAndRefreshStartsAgainWithFour() {
        val m = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val rv = m.findViewById<RecyclerView>(R.id.rv_msg)
        val layout = m.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        layout.autoLoadMore()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(16, rv.adapter!!.itemCount)
        // nothing on this screen finishes the load, so the pull is given to the refresh listener directly
        (SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(layout) as OnRefreshListener).onRefresh(layout)
        assertEquals(4, rv.adapter!!.itemCount)
    }
}
