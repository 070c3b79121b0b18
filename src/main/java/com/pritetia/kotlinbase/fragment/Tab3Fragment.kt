/*
 * Account tab: it shows the stored username and role, and its entries open the privacy page,
 * messages, settings and help, or a logout popup. Every handler uses mActivity, and logout needs
 * it non-null.
 */
package com.pritetia.kotlinbase.fragment

import android.os.Bundle
import android.view.View
import app.image.transform.callback.MonitorNavigator
import com.pritetia.kotlinbase.util.Constants.USERNAME
import com.pritetia.kotlinbase.util.Constants.USERROLE
import butterknife.OnClick
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import com.pritetia.kotlinbase.app.BaseFragment
import com.pritetia.kotlinbase.myview.LogoutPop
import com.pritetia.kotlinbase.ui.MessageActivity
import com.pritetia.kotlinbase.ui.SettingActivity
import com.pritetia.kotlinbase.ui.SuggestActivity
import com.pritetia.kotlinbase.ui.WebActivity
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.tab3_fragment.*

class Tab3Fragment : BaseFragment<Any>() {
    override val layoutId: Int
        get() = R.layout.tab3_fragment

    override fun initView(view: View?, bundle: Bundle?) {
        title?.text = resources.getText(com.weilan.watermap.R.string.tab3)
        back?.visibility = View.GONE
        // Both texts come from SPUtils under the USERNAME and USERROLE keys. They are read each
        // time the view is built, so they show whatever was saved before that.
        tv_username.text = SPUtils.getInstance().getString(USERNAME)
        tv_userrole.text = SPUtils.getInstance().getString(USERROLE)
    }

    @OnClick(R.id.privacy)
    fun privacy(){
        // WebActivity receives the page address as "url" and the heading as "title".
        MonitorNavigator.newIntent(mActivity)
            .putString("url", "https://www.app-vendor.example/app-privacy-details.html")
            .putString("title", "隐私政策")
            .to(WebActivity::class.java).launch()
    }

    @OnClick(R.id.message)
    fun message(){
        MonitorNavigator.newIntent(mActivity).to(MessageActivity::class.java)
            .launch()
    }

    @OnClick(R.id.settings)
    fun settings(){
        MonitorNavigator.newIntent(mActivity).to(SettingActivity::class.java).launch()
    }

    @OnClick(R.id.help)
    fun help(){
        MonitorNavigator.newIntent(mActivity).to(SuggestActivity::class.java).launch()
    }

    @OnClick(R.id.logout)
    fun logout(){
        // Only the LogoutPop popup is shown here. Nothing is cleared or ended in this fragment,
        // and mActivity!! throws if the fragment is detached.
        XPopup.Builder(mActivity)
            .asCustom(LogoutPop(mActivity!!))
            .show()
    }

}
