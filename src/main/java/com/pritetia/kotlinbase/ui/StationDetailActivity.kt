/*
 * Shows one station's sensor readings: it loads records for a date range, fills summary text views
 * from the first record and plots one chosen indicator as a line chart. initEventAndData sets the
 * default range, reads the station id and calls getData. On a non-empty result, getData stores the
 * list in mDatas before calling showUI and startChart. The spinner picks a field code and redraws
 * from mDatas without refetching, while tapping either date opens a picker whose callback
 * refetches. startChart builds parallel label and value arrays, which initChart and
 * generateDataLine turn into index-based chart entries.
 */
package com.pritetia.kotlinbase.ui

import android.graphics.Color
import android.view.View
import butterknife.OnClick
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.event.SensorData
import com.pritetia.kotlinbase.network.RxHttpScope
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import app.image.transform.callback.MonitorNavigator
import app.widget.picker.SpinnerHelper
import app.widget.picker.TimeConverter
import app.widget.picker.TimePickerHelper
import kotlinx.android.synthetic.main.activity_station_detail.*
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import java.text.SimpleDateFormat

class StationDetailActivity : BaseActivity() {
    var stationId = 0
    /**
     * Holds the last non-empty response; an empty response leaves the previous records and chart
     * in place.
     */
    var mDatas = listOf<SensorData>()
    /**
     * Empty until the spinner callback sets it, and startChart's else branch then plots the ai
     * field.
     */
    private var currZhibiaoCode = ""
    override fun getLayout(): Int {
        return com.weilan.watermap.R.layout.activity_station_detail
    }

    override fun initEventAndData() {
        title!!.text = "站点详情"
        ib_more!!.visibility = View.VISIBLE
        ib_more!!.setOnClickListener {
            MonitorNavigator.newIntent(this@StationDetailActivity)
                .to(MonitorActivity::class.java)
                .launch()
        }

        end_data.text = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        // The start date is today's date shifted by -30 through TimeConverter.add, and the end
        // date is today.
        start_data.text = TimeConverter.add(TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd")), -30)
        initSpi()
        // Read before getData, which sends it as siteId; a missing "id" extra gives 0.
        stationId = intent.getIntExtra("id", 0)
        getData()

    }


    /**
     * Order matters: initSpi maps each name to a field code by its position in this list, so
     * adding or reordering names needs matching when branches.
     */
    private var zhibiao = mutableListOf("气温", "水温", "化学需氧量", "电导率", "溶解氧", "温度", "氨氮", "ph", "氧化还原电位", "浊度1")
    fun initSpi() {
        // Maps the selected indicator name to the SensorData field code used by the chart
        SpinnerHelper.setSpi(spi_zhibiao, zhibiao, 0, { _, item ->
            currZhibiaoCode = when (item) {
                zhibiao[0] -> "ai"
                zhibiao[1] -> "c"
                zhibiao[2] -> "codmn"
                zhibiao[3] -> "cond"
                zhibiao[4] -> "do"
                zhibiao[5] -> "mst"
                zhibiao[6] -> "nh4n"
                zhibiao[7] -> "ph"
                zhibiao[8] -> "redox"
                zhibiao[9] -> "turb"
                else -> "ai"
            }
            // Redraws from the records already loaded; before the first response mDatas is empty
            // and the chart gets empty arrays.
            startChart()
        })
    }


    fun getData() {
        RxHttpScope().launch {
            RxHttp.postJson("phone/map/sensor/data/getSiteDetail")
                .add("siteId", stationId)
                .add("timeMin", start_data.text.toString())
                .add("timeMax", end_data.text.toString())
                .toParser(SensorDataListParser())
                .let {
                    val result = it.await()
                    if (!result.isEmpty()) {
                        mDatas = result
                        // Only the first record of the response fills the summary fields, while
                        // all records feed the chart.
                        showUI(result.first())
                        startChart()
                    } else {
                        ToastUtils.showShort("暂无数据")
                    }
                }
        }


    }

    fun showUI(item: SensorData) {
        tv_latest_date.text = item.createTime
        tv_qiwen.text = item.ai
        tv_shuiwen.text = item.c
        tv_cod.text = item.codmn
        tv_diandao.text = item.cond
        tv_do.text = item.`do`
        tv_temp.text = item.mst
        tv_andan.text = item.nh4n
        tv_ph.text = item.ph
        tv_redox.text = item.redox
        tv_zhuodu.text = item.turb
    }

    fun startChart() {
        val xAxis = mutableListOf<String>()
        val values = mutableListOf<Float>()


        mDatas.forEach {
            // Each record gives one label and one value at the same list position, so index i on
            // the x axis is record i.
            xAxis.add(TimeConverter.convet2(it.tt))
            val value = when (currZhibiaoCode) {
                "ai" -> it.ai.toFloat()
                "c" -> it.c.toFloat()
                "codmn" -> it.codmn.toFloat()
                "cond" -> it.cond.toFloat()
                "do" -> it.`do`.toFloat()
                "mst" -> it.mst.toFloat()
                "nh4n" -> it.nh4n.toFloat()
                "ph" -> it.ph.toFloat()
                "redox" -> it.redox.toFloat()
                "turb" -> it.turb.toFloat()
                else -> it.ai.toFloat()
            }
            values.add(value)
        }
        // Both arrays have one element per record in mDatas, so their sizes always match.
        initChart(xAxis.toTypedArray(), values.toTypedArray())
    }

    fun initChart(xAxisData: Array<String>, yAxisData: Array<Float>) {
        chart.description.isEnabled = false
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.axisLeft.setDrawAxisLine(true)
        chart.axisRight.setDrawAxisLine(false)
        chart.axisRight.isEnabled = false
        chart.legend.isEnabled = false
        chart.xAxis.labelRotationAngle = 270.0f
        chart.xAxis.apply {
            textSize = 9f
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setDrawAxisLine(true)
            labelRotationAngle = 60F
            // Labels are looked up by the entry's x value, which generateDataLine sets to the
            // record index.
            valueFormatter = IndexAxisValueFormatter(xAxisData)
            // Forces exactly one label per point, for example 31 labels for 31 records.
            setLabelCount(xAxisData.size, true)
        }
        chart.axisLeft.apply {
            isEnabled = true
            enableGridDashedLine(10f, 10f, 0f)

        }
        // cnt is the label count, and generateDataLine reads yAxisData by the same index, so both
        // arrays must have equal length.
        chart.data = generateDataLine(xAxisData.size, yAxisData)
        chart.animateX(750)
        chart.invalidate()
    }

    private fun generateDataLine(cnt: Int, yAxisData: Array<Float>): LineData {

        val values = ArrayList<Entry>()
        (0 until cnt).forEach {
            // The x position is the index, not a time value, which keeps each point aligned with
            // its IndexAxisValueFormatter label.
            values.add(Entry(it.toFloat(), yAxisData[it]))
        }
        val d = LineDataSet(values, "").apply {
            lineWidth = 1.5f
            circleRadius = 2.5f
            color = Color.parseColor("#36D8FF")
            circleColor = Color.parseColor("#36D8FF")
            highLightColor = Color.parseColor("#ffffff")
            setDrawValues(false)
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
            setDrawCircleHole(false)
            setDrawFilled(true)
            fillDrawable = resources.getDrawable(com.weilan.watermap.R.drawable.line_gradient_bg_shape)
        }

        val sets = ArrayList<ILineDataSet>()
        sets.add(d)
        return LineData(sets)
    }

    @OnClick(R.id.start_data)
    fun spiStartDate() {
        // Once a date is picked, the callback refetches using the current text of both date views.
        TimePickerHelper.initTimePicker(start_data, this) {
            getData()
        }.show()
    }

    @OnClick(R.id.end_data)
    fun spiEndDate() {
        // Same as the start date: the pick triggers getData with both current dates.
        TimePickerHelper.initTimePicker(end_data, this) {
            getData()
        }.show()
    }
}
