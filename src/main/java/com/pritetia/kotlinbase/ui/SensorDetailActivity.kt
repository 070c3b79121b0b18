/*
 * Shows one SensorData record received in the intent extra "data" and lets the user edit and
 * upload it. initEventAndData reads the record, locks the field container and fills the views
 * through showUI. The edit toggle unlocks the fields and shows the OK button. save copies the ten
 * edit texts back into the same record, posts it as JSON, then shows a toast, posts a
 * SersorSaveEvent on the default EventBus and closes the screen. showUI and save must use the same
 * edt_1 to edt_10 field mapping, or values land in the wrong properties.
 */
package com.pritetia.kotlinbase.ui

import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.OnClick

import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.event.SensorData
import com.pritetia.kotlinbase.event.SersorSaveEvent
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.widgets.ChildClickableLinearLayout
import com.pritetia.kotlinbase.widgets.ClearEditText

import com.blankj.utilcode.util.ToastUtils
import com.pritetia.kotlinbase.util.JsonUtils

import rxhttp.wrapper.param.RxHttp
import rxhttp.toParser

import org.greenrobot.eventbus.EventBus

class SensorDetailActivity : BaseActivity() {
    /**
     * Set in initEventAndData before save or showUI can run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSensorData: SensorData
    var isEdit = false

    @OnClick(R.id.edit)
    fun edit() {
        // Starts false, so the first tap unlocks the fields and shows the OK button, and the next
        // tap hides them again.
        isEdit = !isEdit
        findViewById<ChildClickableLinearLayout>(R.id.ll_container).setChildClickable(isEdit)
        findViewById<Button>(R.id.btn_ok).visibility = if (isEdit) View.VISIBLE else View.GONE
    }

    override fun initEventAndData() {
        title!!.text = "传感器数据详情"
        moreText!!.text = "编辑"
        moreText!!.visibility = View.VISIBLE
        // The cast throws if the extra is missing or is not a SensorData.
        mSensorData = intent.getSerializableExtra("data") as SensorData
        // Fields start locked and isEdit starts false, so the edit toggle and the container state
        // stay in step.
        findViewById<ChildClickableLinearLayout>(R.id.ll_container).setChildClickable(false)
        showUI(mSensorData)
    }

    @OnClick(R.id.btn_ok)
    fun save() {
        // The record is changed in place before the request is sent, so it keeps the edited values
        // even if the upload fails.
        mSensorData.ai = findViewById<ClearEditText>(R.id.edt_1).text.toString()
        mSensorData.c = findViewById<ClearEditText>(R.id.edt_2).text.toString()
        mSensorData.codmn = findViewById<ClearEditText>(R.id.edt_3).text.toString()
        mSensorData.cond = findViewById<ClearEditText>(R.id.edt_4).text.toString()
        mSensorData.`do` = findViewById<ClearEditText>(R.id.edt_5).text.toString()
        mSensorData.mst = findViewById<ClearEditText>(R.id.edt_6).text.toString()
        mSensorData.nh4n = findViewById<ClearEditText>(R.id.edt_7).text.toString()
        mSensorData.ph = findViewById<ClearEditText>(R.id.edt_8).text.toString()
        mSensorData.redox = findViewById<ClearEditText>(R.id.edt_9).text.toString()
        mSensorData.turb = findViewById<ClearEditText>(R.id.edt_10).text.toString()
        // The toast, the save event and finish run only after await returns without throwing, so
        // listeners refresh only after a completed update.
        RxHttpScope().launch {
            val data = JsonUtils.objectToJson(mSensorData)
            RxHttp.postJson("phone/map/sensor/data/update")
                .addAll(data)
                .toParser(SensorParser())
                .await()
            ToastUtils.showShort("保存成功")
            EventBus.getDefault().post(SersorSaveEvent())
            finish()
        }

    }

    fun showUI(item: SensorData) {
        findViewById<TextView>(R.id.tv_station_name).text = item.siteName
        findViewById<TextView>(R.id.tv_date).text = item.createTime
        findViewById<ClearEditText>(R.id.edt_1).setText(item.ai)
        findViewById<ClearEditText>(R.id.edt_2).setText(item.c)
        findViewById<ClearEditText>(R.id.edt_3).setText(item.codmn)
        findViewById<ClearEditText>(R.id.edt_4).setText(item.cond)
        findViewById<ClearEditText>(R.id.edt_5).setText(item.`do`)
        findViewById<ClearEditText>(R.id.edt_6).setText(item.mst)
        findViewById<ClearEditText>(R.id.edt_7).setText(item.nh4n)
        findViewById<ClearEditText>(R.id.edt_8).setText(item.ph)
        findViewById<ClearEditText>(R.id.edt_9).setText(item.redox)
        findViewById<ClearEditText>(R.id.edt_10).setText(item.turb)
    }

    /**
     * The layout id comes from the com.weilan.watermap R class, not the one imported above.
     */
    override fun getLayout(): Int
        = com.weilan.watermap.R.layout.activity_sensor_detail
}
