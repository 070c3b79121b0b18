/*
 * Shows a centered dialog that either creates a map mark or edits an existing marker, saves it on
 * the server and then broadcasts the result. When a Marker is passed, its title and snippet
 * prefill the two fields, and its position is used unless a LatLng was also given. On confirm,
 * both fields must be non-empty. The request then runs in a coroutine, and only after the server
 * replies is an AddMakerEvent posted on the default EventBus and the dialog dismissed.
 */
package com.pritetia.kotlinbase.myview

import android.app.Activity
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.pritetia.kotlinbase.parser.BaseResultParser
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pritetia.kotlinbase.event.AddMakerEvent
import com.pritetia.kotlinbase.event.BiaojiBean
import com.pritetia.kotlinbase.event.Position
import com.pritetia.kotlinbase.network.RxHttpScope
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.pop_add_maker.view.*
import org.greenrobot.eventbus.EventBus
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class AddOrUpdateMakerPop(context: Activity, mLatLng: LatLng? = null, mMarker: Marker? = null) :
    CenterPopupView(context) {
    private var mMarker: Marker? = null
    private var mContext = context
    /**
     * Coordinates come from the explicit LatLng first and fall back to the marker's position; with
     * neither given this stays null.
     */
    private var mLatLng = mLatLng ?: mMarker?.position

    init {
        this.mMarker = mMarker
    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_add_maker
    }

    /**
     * Caps the dialog at 85% of the window height, e.g. a 2000 px window gives a maximum of 1700
     * px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * 0.85f).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        if (mMarker != null) {
            edt_title.setText(mMarker!!.title.toString())
            edt_desc.setText(mMarker!!.snippet.toString())

        }

        //取消按钮
        btn_cancel.setOnClickListener {
            dismiss()
        }

        //确认添加
        btn_confirm.setOnClickListener {
            val title = edt_title.text.toString()
            val desc = edt_desc.text.toString()
            // Validation stops at the first empty field, so only one error shows at a time,
            // checking the title before the description.
            if (title.isEmpty()) {
                edt_title.requestFocus()
                edt_title.error = "请填写标题"
                return@setOnClickListener
            }

            if (desc.isEmpty()) {
                edt_desc.requestFocus()
                edt_desc.error = "请填写描述"
                return@setOnClickListener
            }

            RxHttpScope().launch {

                //http请求
                var id = if (mMarker != null) mMarker!!.period else ""
                var tabName = edt_title.text.toString()
                var tabRemark = edt_desc.text.toString()
                // The position is serialized through Position's toString, built with longitude
                // first and then latitude.
                var position = Position(mLatLng!!.longitude, mLatLng!!.latitude).toString()
                var tabImg = ""
                var layerTreeId = "0"
                val result = RxHttp.postJson(
                    "/phone/map/tab/saveOrUpdate"
                )
                    .add("id", id)
                    .add("tabName", tabName)
                    .add("tabRemark", tabRemark)
                    .add("position", position)
                    .add("tabImg", tabImg)
                    .add("layerTreeId", layerTreeId).toParser<BiaojiBean>(object : BaseResultParser<BiaojiBean>() {}).await()

                // Posted only after the save call returns. The event carries the marker, or null
                // when adding, and the id the server saved the record under.
                EventBus.getDefault().post(AddMakerEvent(title, desc, mMarker, result.id))
                dismiss()
            }


        }
    }
}
