/*
 * Bundles one video-control row: layout view, tag, id label, rise and fall inputs, and delete
 * button; ZbView groups these rows under a parent view.
 */
package com.pritetia.kotlinbase.bean

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

/**
 * box的视频控制绑定视频
 */
data class UDViewBean(
    var udView: View,//布局view
    var tag: Int,//tag
    var tv_id: TextView,//video id
    var edt_up: EditText,//上升值
    var edt_down: EditText,//下降值
    var ib_del:ImageButton,
) {
    /**
     * Output mirrors the generated data-class format; each view prints its own toString.
     */
    override fun toString(): String {
        return "UDViewBean(udView=$udView, tag=$tag, tv_id=$tv_id, edt_up=$edt_up, edt_down=$edt_down, ib_del=$ib_del)"
    }
}
