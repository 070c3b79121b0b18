// Small replacement for AgentWeb's DefaultWebClient: keeps http(s) in the WebView, asks before handing other links to an app, intercepts unknown ones, reports main-frame errors
package com.just.agentweb

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class DefaultWebClient internal constructor(
    private val activity: Activity,
    private val ways: OpenOtherPageWays?,
    private val interceptUnknownUrl: Boolean,
    private val onMainFrameError: () -> Unit
) : WebViewClient() {

    enum class OpenOtherPageWays { ASK }

    /**
     * Only the WebResourceRequest overload is overridden, so devices that call the older String
     * overload get WebViewClient's default, which keeps every link in the WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(activity.packageManager) == null) return interceptUnknownUrl
        if (ways == OpenOtherPageWays.ASK) {
            AlertDialog.Builder(activity)
                .setMessage("是否离开当前页面，用其他应用打开？")
                .setPositiveButton("打开") { _, _ -> activity.startActivity(intent) }
                .setNegativeButton("取消", null)
                .show()
        } else {
            activity.startActivity(intent)
        }
        return true
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) onMainFrameError()
    }
}
