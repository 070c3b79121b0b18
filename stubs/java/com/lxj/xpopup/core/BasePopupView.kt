// Small replacement for XPopup's BasePopupView: a layer over the activity's content view holding the popup's own layout
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.lxj.xpopup.enums.PopupPosition

/** The options XPopup.Builder hands to a popup. */
class PopupInfo {
    var dismissOnTouchOutside = true
    var dismissOnBackPressed = true
    var hasShadowBg = true
    var offsetY = 0
    var popupPosition: PopupPosition? = null
    var atView: View? = null
}

/**
 * The popup is itself the full-window layer (so views of its layout are found on it); the layout of
 * getImplLayoutId() sits in popupContainer. A tap on the layer outside the content dismisses it.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context) {
    val popupInfo = PopupInfo()

    protected val popupContainer: FrameLayout = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val max = this@BasePopupView.getMaxHeight()
            var spec = heightMeasureSpec
            if (max > 0) {
                val size = MeasureSpec.getSize(heightMeasureSpec)
                val capped = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) max else minOf(max, size)
                spec = MeasureSpec.makeMeasureSpec(capped, MeasureSpec.AT_MOST)
            }
            super.onMeasure(widthMeasureSpec, spec)
        }
    }

    private var created = false
    private var backCallback: OnBackPressedCallback? = null

    init {
        popupContainer.isClickable = true
        setOnClickListener { if (popupInfo.dismissOnTouchOutside) dismiss() }
    }

    protected open fun getImplLayoutId(): Int = 0
    protected open fun getMaxHeight(): Int = 0
    protected open fun onCreate() {}
    protected open fun onShow() {}
    protected open fun onDismiss() {}

    /** Where the content sits in the window layer. */
    internal open fun containerParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)

    /**
     * The popup appears here, and leaves in dismiss(), at once with no animation, and onShow and
     * onDismiss run right away, whereas XPopup animates the shadow and content and calls these
     * hooks when the animation ends.
     */
    fun show(): BasePopupView {
        if (parent != null) return this
        val activity = findActivity(context) ?: return this
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return this
        if (!created) {
            if (getImplLayoutId() != 0) {
                popupContainer.addView(LayoutInflater.from(context).inflate(getImplLayoutId(), popupContainer, false))
            }
            addView(popupContainer, containerParams())
        }
        setBackgroundColor(if (popupInfo.hasShadowBg) 0x7F000000 else Color.TRANSPARENT)
        content.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (!created) {
            created = true
            onCreate()
        }
        listenBack(activity)
        onShow()
        return this
    }

    fun dismiss() {
        val p = parent as? ViewGroup ?: return
        p.removeView(this)
        backCallback?.remove()
        backCallback = null
        onDismiss()
    }

    fun delayDismiss(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, delay)
    }

    /** Back dismisses the popup unless the builder said no; either way the popup takes the key. */
    private fun listenBack(activity: Activity) {
        if (activity is ComponentActivity) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) dismiss()
                }
            }
            backCallback = callback
            activity.onBackPressedDispatcher.addCallback(callback)
        } else {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss()
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    private fun findActivity(c: Context?): Activity? = when (c) {
        is Activity -> c
        is ContextWrapper -> findActivity(c.baseContext)
        else -> null
    }
}
