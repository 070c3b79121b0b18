package com.pritetia.kotlinbase.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonAdapterTest {
    @Test
    fun bindsEachRowReportsTheTappedRowAndShowsRefreshedList() {
        val context = RuntimeEnvironment.getApplication()
        val items = mutableListOf("南湖", "东湖")
        val adapter = object : CommonAdapter<String>(items, R.layout.item_lake_select) {
            override fun onBindViewHolder(holder: CommonViewHolder?, t: String?, position: Int) {
                holder!!.text(R.id.tv_desc, "$position $t")
            }
        }
        val tapped = mutableListOf<Int>()
        adapter.setOnItemClickListener { _, _, position, _ -> tapped.add(position) }
        val recycler = RecyclerView(context)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
        fun layOut() {
            recycler.measure(
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
            )
            recycler.layout(0, 0, 480, 800)
        }
        fun rowText(i: Int) = recycler.getChildAt(i).findViewById<TextView>(R.id.tv_desc).text.toString()

        layOut()
        assertEquals(2, recycler.childCount)
        assertEquals("0 南湖", rowText(0))
        assertEquals("1 东湖", rowText(1))

        recycler.getChildAt(1).performClick()
        assertEquals(listOf(1), tapped)

        items.add("沙湖")
        adapter.refresh(items)
        layOut()
        assertEquals(3, recycler.childCount)
        assertEquals("2 沙湖", rowText(2))
    }
}
