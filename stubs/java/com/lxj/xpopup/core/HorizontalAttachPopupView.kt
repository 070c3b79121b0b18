// Small replacement for XPopup's HorizontalAttachPopupView: the popup's layout beside the builder's atView
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import com.lxj.xpopup.enums.PopupPosition

/** Left of atView for PopupPosition.Left, else right of it; vertically centred on it, moved down by offsetY. */
open class HorizontalAttachPopupView(context: Context) : BasePopupView(context) {
    override fun containerParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val anchor = popupInfo.atView ?: return
        val at = IntArray(2).also { anchor.getLocationInWindow(it) }
        val me = IntArray(2).also { getLocationInWindow(it) }
        val w = popupContainer.measuredWidth
        val h = popupContainer.measuredHeight
        val x = if (popupInfo.popupPosition == PopupPosition.Left) at[0] - me[0] - w else at[0] - me[0] + anchor.width
        val y = at[1] - me[1] + (anchor.height - h) / 2 + popupInfo.offsetY
        popupContainer.layout(x, y, x + w, y + h)
    }
}
