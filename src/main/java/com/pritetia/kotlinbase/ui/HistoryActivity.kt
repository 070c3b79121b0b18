/*
 * Shows two history pages, WriteHistoryFragment then DeviceHistoryFragment, in a ViewPager with a
 * MagicIndicator tab bar above it. initEventAndData builds the pager and the indicator, then picks
 * the starting page from the "tab" intent extra. Titles and pages are paired by index, so the
 * order of CHANNELS must match the order in which setupViewPager adds the fragments.
 */
package com.pritetia.kotlinbase.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import com.pritetia.kotlinbase.adapter.FragmentAdapter
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.fragment.DeviceHistoryFragment
import com.pritetia.kotlinbase.fragment.WriteHistoryFragment
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.activity_history.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class HistoryActivity : BaseActivity(){
    private val CHANNELS = arrayOf("手工录入历史", "传感器历史")

    override fun initEventAndData() {
        initMagicIndicator3()
        // The extra defaults to 1; only the value 2 moves to the second page (index 1), and any
        // other value leaves the first page shown.
        var tab = intent.getIntExtra("tab",1);
        if (tab==2){
            view_pager.setCurrentItem(1,true)
        }
    }

    private fun initMagicIndicator3() {
        // Runs first so view_pager already has its adapter when the indicator is bound to it
        // below.
        setupViewPager()
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator3)
        magicIndicator.setBackgroundColor(Color.WHITE)
        val commonNavigator =
            CommonNavigator(this)
        commonNavigator.setAdjustMode(true) // 自适应模式
        commonNavigator.adapter = ChannelAdapter()
        magicIndicator.setNavigator(commonNavigator)
        // Binding forwards the pager's scroll and selection events to the indicator, so the line
        // and title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator,  view_pager)
    }

    private fun setupViewPager() {
        val adapter =
            FragmentAdapter(supportFragmentManager)
        adapter.addFragment( WriteHistoryFragment())
        adapter.addFragment( DeviceHistoryFragment())
        view_pager.setAdapter(adapter)
    }

    override fun getLayout(): Int = R.layout.activity_history


    /**
     * getCount sets how many titles the navigator builds, one per CHANNELS entry, each asked for
     * through getTitleView with its index.
     */
    inner class ChannelAdapter() : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return CHANNELS.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView =
                ColorTransitionPagerTitleView(context)
            simplePagerTitleView.normalColor = Color.GRAY
            // The title colour fades between GRAY and app_blue as its page is selected or left.
            simplePagerTitleView.selectedColor = resources.getColor(R.color.app_blue)
            simplePagerTitleView.text = CHANNELS[index]
            simplePagerTitleView.setOnClickListener (TabClickListener(index))
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator =
                LinePagerIndicator(context)
            // MODE_WRAP_CONTENT sizes the underline to the title text rather than to the whole
            // tab.
            indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            indicator.setColors(resources.getColor(R.color.app_blue))
            return indicator
        }

        inner class TabClickListener(// 点击的时候设置一下位置
            private val index: Int
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the page changes here; the indicator catches up through the ViewPagerHelper
                // binding.
                view_pager.setCurrentItem(index)
            }
        }
    }
}
