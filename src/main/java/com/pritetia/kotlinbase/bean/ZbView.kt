/*
 * Ties one parent layout view to the mutable list of UDViewBean rows bound beneath it.
 */
package com.pritetia.kotlinbase.bean

import android.view.View

/**
 * 布局view及其绑定的视频控制项
 */
data class ZbView(
    var zbView: View,
    var children: MutableList<UDViewBean>,
) {
    override fun toString(): String {
        return "ZbView(zbView=$zbView, children=$children)"
    }
}
