/*
 * Bundles one replenishment-point row: its layout view, integer tag, id label, longitude and
 * latitude inputs, and delete button, kept together for later reading.
 */
package com.pritetia.kotlinbase.bean

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

/**
 *  box的补水点
 */
data class QsdViewBean(
    var qsdView: View,//布局view
    var tag: Int,//tag
    var tv_id: TextView,//补水点id
    var edt_lng: EditText,//经度
    var edt_lat: EditText,//纬度
    var ib_del: ImageButton,//删除按钮

    ) {
    /**
     * Equality and hashCode stay generated from all six constructor properties.
     */
    override fun toString(): String {
        return "QsdViewBean(qsdView=$qsdView, tag=$tag, tv_id=$tv_id, edt_lng=$edt_lng, edt_lat=$edt_lat, ib_del=$ib_del)"
    }
}
