/*
 * Collects one water-sampling record: a lake picked from a popup, a date and time from a bottom
 * picker, a frequency from the spinner, a report number, and one or more rows of sampling-point
 * coordinates. Rows are inflated into ll_container and tracked in qsdList in the same order.
 * confirm validates every field in a fixed order, rejects duplicate coordinates, and opens
 * WriteDataDetailActivity in write mode with a WriteDataIntentData. resumeData opens the same
 * screen in cache mode when SPUtils holds data under CACHE_WRITEDATA, and onResume marks the
 * resume button when that cache exists.
 */
package com.pritetia.kotlinbase.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.skydoves.powerspinner.PowerSpinnerView
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.bean.QsdViewBean
import com.pritetia.kotlinbase.constant.SKIP_TYPE
import com.pritetia.kotlinbase.constant.SKIP_TYPE_CACHE
import com.pritetia.kotlinbase.constant.SKIP_TYPE_WRITE
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.event.WriteDataIntentData
import com.pritetia.kotlinbase.util.CACHE_WRITEDATA
import app.widget.picker.shake
import com.pritetia.kotlinbase.listener.LakeSelectListener
import com.pritetia.kotlinbase.myview.LakeSelectPop
import app.image.transform.callback.MonitorNavigator
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.activity_write_data.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WriteDataActivity : BaseActivity() {
    /**
     * Assigned only in the done callback of the lake popup in spiLake; confirm reads its id when
     * building the intent data.
     */
    lateinit var mSelectLakeDetail: LakeDetail//选中的湖泊


    @BindView(R.id.power_spinner)
    lateinit var power_spinner: PowerSpinnerView

    override fun getLayout(): Int {
        return R.layout.activity_write_data
    }

    override fun initEventAndData() {
        title?.text = "数据录入"
        // Starts the date at the current time, in the same pattern the picker callback uses.
        spi_date.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
        initFirstQsdView()

    }


    /**
     * Each entry's tag is the list size at the moment its row was added, so tags run 0..size-1 as
     * long as only the last row is removed.
     */
    var qsdList: MutableList<QsdViewBean> = mutableListOf()//保存动态添加的采集点信息
    var adapter: ArrayAdapter<String>? = null

    /**
     * 移除指定的 qsdView
     * @param index Int
     */
    fun removeQsdView(index: Int) {
        // Looks the row up by tag, not by position. Only the last row ever shows its delete
        // button, so removing it keeps the remaining tags contiguous.
        val findItem = qsdList.find { qsdItem ->
            qsdItem.tag == index
        }
        qsdList.remove(findItem)
        ll_container.removeView(findItem!!.qsdView)
        refresh_delBtnIsShow()
    }

    /**
     * 刷新 ib_del 按钮的显示
     */
    fun refresh_delBtnIsShow() {
        //只显示最后一个（非第一个）采水点的 ib_del 按钮
        qsdList.forEach {
            // With rows tagged 0, 1 and 2, only row 2 shows its button; after it is removed the
            // size is 2, so row 1 shows. Tag 0 is never deletable, so at least one row stays.
            // INVISIBLE keeps the button's space, so row layouts do not shift.
            if (it.tag == qsdList.size - 1 && it.tag != 0) {
                it.ib_del.visibility = View.VISIBLE
            } else {
                it.ib_del.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The new row's index is the list size before adding. The click lambda captures it, and it
     * becomes the tag, the label and the QsdViewBean index.
     */
    fun addQsdView(): QsdViewBean {
        //-1.添加自定义 item(qsdView)-----------------------------------------------------------
        val index = qsdList.size
        //加载自定义布局
        var inflate =
            layoutInflater.inflate(
                R.layout.add_qushuidian_item,
                ll_container,
                false
            )
        val tv_id = inflate.findViewById<TextView>(R.id.tv_id)
        val edt_lng = inflate.findViewById<EditText>(R.id.edt_lng)
        val edt_lat = inflate.findViewById<EditText>(R.id.edt_lat)
        val ib_del = inflate.findViewById<ImageButton>(R.id.ib_del)
        // Index 0 gives the label "1#", index 1 gives "2#".
        tv_id.text = "${index + 1}#"//id
        ib_del.setOnClickListener {
            removeQsdView(index)
        }
        inflate.tag = index
        ll_container.addView(inflate)
        //添加容器view中
        val qsdViewBean =
            QsdViewBean(
                inflate,
                index,
                tv_id,
                edt_lng,
                edt_lat,
                ib_del
            )
        qsdList.add(qsdViewBean)
        // Refreshing after the add hides the previous last row's button and shows the new row's.
        refresh_delBtnIsShow()
        return qsdViewBean
    }

    fun initFirstQsdView() {
        val addQsdView = addQsdView()
        // Also hidden by refresh_delBtnIsShow, because tag 0 is excluded there; this keeps the
        // first row undeletable.
        addQsdView.ib_del.visibility = View.INVISIBLE
    }

    /**
     * 确认按钮
     */
    @OnClick(R.id.btn_confirm)
    fun confirm() {
        val lakeName = spi_lake.text.toString()
        val date = spi_date.text.toString()
        val count = power_spinner.text.toString()
        val reportNo = edt_reportNo.text.toString()
        // The first failed check stops confirm. The three pickers shake and toast, while the
        // report number gets focus and an inline error.
        when {
            lakeName.isNullOrBlank() -> {
                spi_lake.shake()
                ToastUtils.showShort("请选择采集河湖")
                return
            }
            date.isNullOrBlank() -> {
                spi_date.shake()
                ToastUtils.showShort("请选择采集时间")
                return
            }
            count.isNullOrBlank() -> {
                power_spinner.shake()
                ToastUtils.showShort("请选择采集频次")
                return
            }
            reportNo.isNullOrBlank() -> {
                edt_reportNo.shake()
                edt_reportNo.requestFocus()//光标设定到
                edt_reportNo.error = "请填写报告编号"
                return
            }
        }
        // Rows are checked in list order, and the first empty longitude or latitude gets focus and
        // an error, so only one message shows at a time.
        for (qsdItem in qsdList) {
            val lngStr = qsdItem.edt_lng.text.toString()
            if (lngStr.isNullOrBlank()) {
                qsdItem.edt_lng.requestFocus()
                qsdItem.edt_lng.error = "请填写经度"
                return
            }
            val latStr = qsdItem.edt_lat.text.toString()
            if (latStr.isNullOrBlank()) {
                qsdItem.edt_lat.requestFocus()
                qsdItem.edt_lat.error = "请填写纬度"
                return
            }
        }

        // The key is the raw "lat,lng" text, so "30.1" and "30.10" count as different points. For
        // example, two rows both entered as 30.1 / 120.2 give a set of size 1 against a list of 2,
        // and the toast fires.
        val latLngSet = linkedSetOf<String>()
        qsdList.forEach {
            latLngSet.add("${it.edt_lat.text},${it.edt_lng.text}")
        }
        if (latLngSet.size != qsdList.size) {
            ToastUtils.showShort("请修改重复的采水点坐标")
            return
        }

        // The ordered coordinate set is passed as is, so the detail screen receives the points in
        // row order with duplicates already ruled out.
        MonitorNavigator.newIntent(this)
            .putInt(SKIP_TYPE, SKIP_TYPE_WRITE)
            .putSerializable(
                "data", WriteDataIntentData(
                    "",
                    lakeName,
                    mSelectLakeDetail.id,
                    date,
                    count,
                    reportNo,
                    latLngSet
                )
            )
            .to(WriteDataDetailActivity::class.java)
            .launch()
    }

    /**
     * 恢复数据
     */
    @OnClick(R.id.btn_resume)
    fun resumeData() {
        // Only the presence of cached text is checked here. The detail screen gets just the cache
        // skip type, not the JSON.
        val json = SPUtils.getInstance().getString(CACHE_WRITEDATA, "")
        when {
            json.isNullOrBlank() -> {
                ToastUtils.showShort("没有缓存数据")
                return
            }
        }
        MonitorNavigator.newIntent(this)
            .putInt(SKIP_TYPE, SKIP_TYPE_CACHE)
            .to(WriteDataDetailActivity::class.java)
            .launch()

    }

    /**
     * 选择湖库
     */
    @OnClick(R.id.spi_lake)
    fun spiLake() {
        // The popup's done callback updates both the displayed name and mSelectLakeDetail, keeping
        // the two in step.
        XPopup.Builder(this)
            .asCustom(LakeSelectPop(this, object : LakeSelectListener {
                override fun done(lake: LakeDetail) {
                    spi_lake.text = lake.name
                    //保存选择的湖泊对象
                    mSelectLakeDetail = lake
                }
            }))
            .show()
    }

    /**
     * 添加一个采水点
     */
    @OnClick(R.id.ll_container)
    fun container() {
        // Each click on the container appends one more sampling-point row.
        addQsdView()
    }


    /**
     * 创建日期时间选择器，以对话框形式从底部弹出
     *
     * @return TimePickerView
     */
    fun initTimePicker(): TimePickerView {
        // Shows year, month, day, hour and minute with seconds hidden, which matches the
        // "yyyy-MM-dd HH:mm" text written on selection.
        val builder = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                spi_date.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
            }
        }).setTimeSelectChangeListener(
            { date ->
            }
        ).setType(booleanArrayOf(true, true, true, true, true, false))
            .isDialog(true) // 是否显示为对话框样式
            .addOnCancelClickListener({})
            .setItemVisibleCount(7)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .setCancelText(" ")
            .setSubmitText("确定")
            .setTitleSize(18) //标题文字大小
            .setTitleText("请选择日期")//标题文字
            .setOutSideCancelable(true)
            .isCyclic(true)//是否循环滚动
            .setTitleColor(Color.parseColor("#343434")) //标题文字颜色
            .setSubmitColor(Color.parseColor("#007EFF")) //确定按钮文字颜色
            .setTitleBgColor(Color.WHITE)//标题背景颜色
            .setDate(Calendar.getInstance())
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setTextColorCenter(Color.parseColor("#007EFF")) //设置选中项文字颜色
            .setDividerColor(Color.TRANSPARENT) //设置分割线的颜色   透明色
        // Dialog-only styling follows, so it runs only when the built picker has a dialog.
        val pvTime = builder.build()
        val mDialog = pvTime.dialog
        if (mDialog != null) {
            // Makes the picker content full-width and anchored to the bottom of its dialog
            // container.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )

            params.leftMargin = 0
            params.rightMargin = 0

            val dialogContainerLayout = pvTime.dialogContainerLayout
            dialogContainerLayout.layoutParams = params

            // The dialog window gets a slide animation, bottom gravity and a light 0.3 dim behind
            // it.
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) // 修改动画样式

                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setDimAmount(0.3f)
            }
        }
        return pvTime
    }

    /**
     * 日期选择
     */
    @OnClick(R.id.spi_date)
    fun spiDate() {
        // A new picker is built on every tap, and setDate makes it open at the current time rather
        // than the date already shown.
        val pv = initTimePicker()
        pv.show()
    }

    /**
     * 页面恢复的时候，检查是否有缓存数据。如果有，则按钮文字带上标记。
     */
    override fun onResume() {
        super.onResume()
        // Uses the same key and empty default as resumeData, so the marker appears exactly when
        // that button would find cached data.
        val json = SPUtils.getInstance().getString(CACHE_WRITEDATA, "")
        //恢复按钮
        // This is recomputed on every resume, so the marker appears or disappears as the cache
        // changes.
        btn_resume.setText(if (json.isNullOrBlank()) "恢复本地数据" else "恢复本地数据 ①")
    }
}
