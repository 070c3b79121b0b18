// Small replacement for XPopup's CenterPopupView: the popup's layout centred in the window, most of its width wide
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity

open class CenterPopupView(context: Context) : BasePopupView(context) {
    override fun containerParams(): LayoutParams =
        LayoutParams((resources.displayMetrics.widthPixels * 0.85f).toInt(), LayoutParams.WRAP_CONTENT, Gravity.CENTER)
}
