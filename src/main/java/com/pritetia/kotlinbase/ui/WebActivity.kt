/*
 * Shows a web page in an AgentWeb view, taking the address and header text from the "url" and
 * "title" intent extras.
 */
package com.pritetia.kotlinbase.ui

import android.view.View
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.pritetia.kotlinbase.app.BaseActivity
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity :BaseActivity(){

    // Null until initEventAndData builds it.
    var mAgentWeb:AgentWeb? = null

    override fun initEventAndData() {
        // getStringExtra returns null when the caller omits the extra.
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        this.title!!.visibility = View.VISIBLE
        this.title!!.text = title
        // The -1, -1 layout params make the web view fill the container in both directions, and
        // ASK prompts the user before a link opens another app.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url)
    }

    override fun getLayout(): Int = R.layout.activity_web

}
