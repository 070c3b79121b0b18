// Small replacement for AgentWeb: a WebView (with a thin progress line and the caller's error layout) put into the given parent
package com.just.agentweb

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Only loading, the progress line and the error layer are handled here; there is no back
 * navigation or lifecycle handling such as AgentWeb's back() and getWebLifeCycle().
 */
class AgentWeb private constructor(private val b: Builder) {
    private val activity = b.activity
    private val frame = FrameLayout(activity)
    private val webView = WebView(activity)
    private var errorView: View? = null

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = DefaultWebClient(activity, b.openOtherPageWays, b.interceptUnknownUrl) { showError() }
        frame.addView(webView, FrameLayout.LayoutParams(-1, -1))
        if (b.indicator) {
            val progress = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
            progress.max = 100
            frame.addView(progress, FrameLayout.LayoutParams(-1, (3 * activity.resources.displayMetrics.density).toInt()))
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progress.progress = newProgress
                    progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
                }
            }
        }
        b.parent!!.addView(frame, b.layoutParams)
    }

    /** The error layout covers the page; a tap on clickId (or anywhere, for -1) hides it and reloads. */
    private fun showError() {
        if (b.errorLayout == 0) return
        val view = errorView ?: LayoutInflater.from(activity).inflate(b.errorLayout, frame, false).also { v ->
            errorView = v
            frame.addView(v)
            val target = if (b.errorClickId == -1) v else v.findViewById(b.errorClickId)
            target?.setOnClickListener {
                v.visibility = View.GONE
                webView.reload()
            }
        }
        view.visibility = View.VISIBLE
    }

    fun ready(): AgentWeb = this

    fun go(url: String?): AgentWeb {
        if (url != null) webView.loadUrl(url)
        return this
    }

    /** Kept for the call only; the WebView gets no JavaScript interfaces to check. */
    enum class SecurityType { STRICT_CHECK }

    class Builder internal constructor(internal val activity: Activity) {
        internal var parent: ViewGroup? = null
        internal var layoutParams: ViewGroup.LayoutParams? = null
        internal var indicator = false
        internal var errorLayout = 0
        internal var errorClickId = -1
        internal var openOtherPageWays: DefaultWebClient.OpenOtherPageWays? = null
        internal var interceptUnknownUrl = false

        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }
        fun useDefaultIndicator() = apply { indicator = true }
        fun setMainFrameErrorView(layoutRes: Int, clickViewId: Int) = apply {
            errorLayout = layoutRes
            errorClickId = clickViewId
        }
        fun setSecurityType(type: SecurityType) = this
        fun setOpenOtherPageWays(ways: DefaultWebClient.OpenOtherPageWays) = apply { openOtherPageWays = ways }
        fun interceptUnkownUrl() = apply { interceptUnknownUrl = true }
        fun createAgentWeb(): AgentWeb = AgentWeb(this)
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = Builder(activity)
    }
}
