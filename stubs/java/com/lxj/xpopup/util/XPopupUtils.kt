// Small replacement for XPopup's XPopupUtils: the window height popups size themselves by
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {
    @JvmStatic
    fun getWindowHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
