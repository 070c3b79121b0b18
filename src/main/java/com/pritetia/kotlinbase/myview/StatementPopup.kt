/*
 * Shows a centered consent dialog. Its text holds two tappable titles, each opening an in-app web
 * page, and two buttons decide whether the app goes on. The onsuccess lambda from the constructor
 * is kept in callback and runs only when the user agrees. Declining closes the dialog and calls
 * App.exitApp instead.
 */
package com.pritetia.kotlinbase.myview

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.App
import com.pritetia.kotlinbase.ui.WebActivity
import app.image.transform.callback.MonitorNavigator

class StatementPopup(context: Activity, onsuccess: () -> Unit) : CenterPopupView(context) {

    open lateinit var title: String

    open var callback: () -> Unit = onsuccess

    val mContext = context

    override fun getImplLayoutId(): Int {
        return com.weilan.watermap.R.layout.pop_statement
    }

    override fun onCreate() {
        super.onCreate()

        val tv_xieyi = findViewById<TextView>(R.id.tv_xieyi)
        // SpanUtils builds the text piece by piece. Each bracketed title gets a click span in
        // app_blue with underline off (false), and create() applies the whole result to tv_xieyi.
        SpanUtils.with(tv_xieyi).append("查看完整版")
            .append("《服务协议》").setClickSpan(resources.getColor(com.weilan.watermap.R.color.app_blue), false) {
                // Each link sends url and title extras to WebActivity, launched from mContext, the
                // Activity given to the constructor.
                MonitorNavigator
                    .newIntent(mContext)
                    .putString("url", "https://www.provider.example/user-agreement.html")
                    .putString("title", "服务协议")
                    .to(WebActivity::class.java)
                    .launch()
            }.append("及").append("《隐私政策》").setClickSpan(
                resources.getColor(com.weilan.watermap.R.color.app_blue), false
            ) {
                MonitorNavigator
                    .newIntent(mContext)
                    .putString("url", "https://www.provider.example/app-privacy-details.html")
                    .putString("title", "隐私政策")
                    .to(WebActivity::class.java)
                    .launch()
            }.create()


        // Cancel closes the dialog first and then exits the whole app.
        findViewById<Button>(R.id.btn_cancle).setOnClickListener {
            dismiss()
            App.exitApp()
        }
        findViewById<Button>(R.id.btn_agree).setOnClickListener {
            // The callback runs before dismiss, so the caller's follow-up starts while the dialog
            // is still open.
            callback.invoke()
            dismiss()
        }
    }

}
