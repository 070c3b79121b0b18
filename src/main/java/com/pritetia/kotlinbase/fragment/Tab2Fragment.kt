/*
 * Menu fragment: each clickable view opens one activity through MonitorNavigator, and initView
 * only sets the title and hides the back view. Both edit_sensor and history open HistoryActivity,
 * but edit_sensor also passes an int extra "tab" set to 2.
 */
package com.pritetia.kotlinbase.fragment

import android.os.Bundle
import android.view.View
import app.image.transform.callback.MonitorNavigator
import butterknife.OnClick
import com.pritetia.kotlinbase.app.BaseFragment
import com.pritetia.kotlinbase.ui.HistoryActivity
import com.pritetia.kotlinbase.ui.LakeRealWatchActivity
import com.pritetia.kotlinbase.ui.MonitorActivity
import com.pritetia.kotlinbase.ui.WriteDataActivity
import com.weilan.watermap.R

class Tab2Fragment : BaseFragment<String>() {
    @OnClick(R.id.edit_sensor)
    fun editSensor(){
        // The "tab" extra is what makes this target differ from history(), which opens the same
        // activity without it.
        MonitorNavigator.newIntent(mActivity).putInt("tab", 2).to(HistoryActivity::class.java).launch()
    }

    @OnClick(R.id.history)
    fun history(){
        MonitorNavigator.newIntent(mActivity).to(HistoryActivity::class.java).launch()
    }

    override val layoutId: Int
        get() = R.layout.tab2_fragment

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // The title and back views are nullable, so a layout without them is skipped silently.
        title?.text = resources.getText(R.string.tab2)
        back?.visibility = View.GONE
    }

    @OnClick(R.id.real_watch)
    fun realWatch() {
        MonitorNavigator.newIntent(mActivity).to(LakeRealWatchActivity::class.java)
            .launch()
    }

    @OnClick(R.id.video)
    fun video(){
        MonitorNavigator.newIntent(mActivity).to(MonitorActivity::class.java)
            .launch()
    }

    @OnClick(R.id.write_data)
    fun writeData(){
        MonitorNavigator.newIntent(mActivity).to(WriteDataActivity::class.java).launch()
    }
}
