/*
 * initEventAndData labels tab1..tab3 from tabNames, makes each tap call select, then shows the
 * first tab. select swaps fragments in one transaction, marks the matching tab selected and
 * records the shown index in current.
 */
package com.pritetia.kotlinbase.ui

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.fragment.Tab1Fragment
import com.pritetia.kotlinbase.fragment.Tab2Fragment
import com.pritetia.kotlinbase.fragment.Tab3Fragment
import com.weilan.watermap.R

/**
 * Main screen: the map, monitoring and mine tabs in fl_container, switched by tapping tab1..tab3.
 * A tab's fragment is added the first time it is shown and only hidden afterwards.
 */
class MainActivity : BaseActivity() {
    private val fragments = listOf<Fragment>(Tab1Fragment(), Tab2Fragment(), Tab3Fragment())
    private val tabIds = intArrayOf(R.id.tab1, R.id.tab2, R.id.tab3)
    private val tabNames = intArrayOf(R.string.tab1, R.string.tab2, R.string.tab3)
    /**
     * -1 means no tab is shown yet, so the first select hides nothing.
     */
    private var current = -1

    override fun getLayout(): Int = R.layout.activity_main

    override fun initEventAndData() {
        tabIds.forEachIndexed { index, id ->
            val tab = findViewById<TextView>(id)
            tab.setText(tabNames[index])
            tab.setOnClickListener { select(index) }
        }
        select(0)
    }

    private fun select(index: Int) {
        if (index == current) return
        val transaction = supportFragmentManager.beginTransaction()
        if (current >= 0) transaction.hide(fragments[current])
        val fragment = fragments[index]
        // Example: with current 0, a tap on tab3 (index 2) hides fragment 0 and adds fragment 2 to
        // fl_container. A later tap on tab1 hides fragment 2 and shows fragment 0 again.
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fl_container, fragment)
        // commitNow runs at once, so isAdded is already true for the next select.
        transaction.commitNow()
        tabIds.forEachIndexed { i, id -> findViewById<TextView>(id).isSelected = i == index }
        current = index
    }
}
