/*
 * Shows an editable form of 24 water-quality indicators and saves it as a local draft or uploads
 * it. Each indicator is a collapsible section with one row per sampling point, and each row has an
 * upper-layer and a lower-layer value. On start the record comes from one of three sources: a new
 * entry passed in the intent, a JSON draft kept in SharedPreferences, or a JSON record passed from
 * the history query. The 24 sections are always built, and for the draft and history sources their
 * rows are then refilled from the record. zbContainer holds the sections, looked up by ZB ordinal,
 * and stapois holds the sampling-point positions, whose count caps the rows per section and sets
 * how many records are read back. Saving and uploading both run checkEmpty first and then
 * getWritedData, which turns every point into one upper and one lower WriteBean.
 */
package com.pritetia.kotlinbase.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.bean.UDViewBean
import com.pritetia.kotlinbase.bean.ZbView
import com.pritetia.kotlinbase.constant.SKIP_TYPE
import com.pritetia.kotlinbase.constant.SKIP_TYPE_CACHE
import com.pritetia.kotlinbase.constant.SKIP_TYPE_HISTORY
import com.pritetia.kotlinbase.constant.SKIP_TYPE_WRITE
import com.pritetia.kotlinbase.event.HistoryWriteDataDto
import com.pritetia.kotlinbase.event.WriteBean
import com.pritetia.kotlinbase.event.WriteDataIntentData
import com.pritetia.kotlinbase.event.ZB
import com.pritetia.kotlinbase.event.ZB.*
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.parser.BaseResultParser
import com.pritetia.kotlinbase.util.CACHE_WRITEDATA
import com.pritetia.kotlinbase.util.JsonUtils
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.activity_write_data_detail.*
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class WriteDataDetailActivity : BaseActivity() {
    /**
     * Parent layout for all 24 indicator sections; createZBView appends each section here.
     */
    @BindView(R.id.ll_write_data_container)
    lateinit var ll_container_water_temp: LinearLayout

    /**
     * One entry per indicator section, in the order init24zbView creates them. calcData and
     * resumeGiveValue index this list by ZB ordinal, so that order must match the order of the ZB
     * constants.
     */
    private val zbContainer: MutableList<ZbView> = arrayListOf()

    /**
     * Set in every branch of initEventAndData before anything reads it. saveLocal and upload take
     * the water body, date, frequency, report number and id from here.
     */
    private lateinit var mIntent: WriteDataIntentData
    /**
     * Sampling-point positions. Its size caps how many rows a section can hold and sets how many
     * point pairs getWritedData emits. In every branch it is the same set object as
     * mIntent.upStaPois.
     */
    private var stapois: MutableSet<String> = mutableSetOf()
    /**
     * Records which entry path opened the screen. upload uses it to decide whether to clear the
     * cached draft.
     */
    private var mCurrSkipType = SKIP_TYPE_HISTORY

    override fun getLayout(): Int {
        return R.layout.activity_write_data_detail
    }

    override fun initEventAndData() {
        // 手动补录来源判断
        val skip_type = intent?.getIntExtra(SKIP_TYPE, SKIP_TYPE_HISTORY)
        // Chooses the data source from the SKIP_TYPE extra. A missing extra falls back to
        // SKIP_TYPE_HISTORY, so any value other than WRITE or CACHE takes the history branch.
        when {
            skip_type != null && skip_type == SKIP_TYPE_WRITE -> {
                // 来自手动补录的跳转
                mCurrSkipType = SKIP_TYPE_WRITE
                // A new entry carries its point positions in upStaPois. These are known before any
                // rows exist, so no rows are restored and the user adds them with each section's
                // add button.
                mIntent = intent?.extras?.get("data") as WriteDataIntentData
                tv_lake.text = mIntent.upLake
                tv_date.text = mIntent.upDate
                tv_pinci.text = mIntent.upPinci
                tv_reportNo.text = mIntent.upReport
                stapois = mIntent.upStaPois
                init24zbView()
            }
            skip_type != null && skip_type == SKIP_TYPE_CACHE -> {
                // 来自缓存的跳转
                mCurrSkipType = SKIP_TYPE_CACHE
                // Reads the single draft that saveLocal wrote under CACHE_WRITEDATA. Every
                // saveLocal overwrites it, so only the latest draft can be resumed.
                var jsonString = SPUtils.getInstance().getString(CACHE_WRITEDATA)
                var data = JsonUtils.jsonToBean(jsonString, HistoryWriteDataDto::class.java) as HistoryWriteDataDto

                // Starts with an empty point set. resumeData fills it from the record's rows, and
                // that fixes both the add-button limit and the point count used when saving. A
                // draft saved from a new entry stored id 0, so it comes back as "0" and upload
                // sends an empty id.
                mIntent = WriteDataIntentData(
                    id = "${data.id}",
                    upLake = data.waterBodyName,
                    upLakeId = data.waterBodyId,
                    upDate = data.monitoringTime,
                    upPinci = data.monitoringFrequency,
                    upReport = data.reportNumber,
                    upStaPois = mutableSetOf()
                )

                tv_lake.text = mIntent.upLake
                tv_date.text = mIntent.upDate
                tv_pinci.text = mIntent.upPinci
                tv_reportNo.text = mIntent.upReport
                stapois = mIntent.upStaPois
                // The sections must exist before resumeData runs, because resumeGiveValue indexes
                // zbContainer by ZB ordinal to place each restored value.
                init24zbView()
                resumeData(data)

            }

            else -> {
                // 来自数据查询的跳转
                mCurrSkipType = SKIP_TYPE_HISTORY
                // The history query passes the record as a JSON string under "data", not as a
                // parcelable object.
                val jsonString = intent?.extras?.get("data") as String
                var data: HistoryWriteDataDto =
                    JsonUtils.jsonToBean(jsonString, HistoryWriteDataDto::class.java) as HistoryWriteDataDto

                mIntent = WriteDataIntentData(
                    id = "${data.id}",
                    upLake = data.waterBodyName,
                    upLakeId = data.waterBodyId,
                    upDate = data.monitoringTime,
                    upPinci = data.monitoringFrequency,
                    upReport = data.reportNumber,
                    upStaPois = mutableSetOf()
                )

                tv_lake.text = mIntent.upLake
                tv_date.text = mIntent.upDate
                tv_pinci.text = mIntent.upPinci
                tv_reportNo.text = mIntent.upReport
                stapois = mIntent.upStaPois
                // Same order as the draft branch: build the sections first, then refill them from
                // the record.
                init24zbView()
                resumeData(data)
            }
        }
    }

    /**
     * 初始化24个指标View
     */
    private fun init24zbView() {
        // The call order here fixes each section's position in zbContainer, and
        // getPointData/calcData look sections up by ZB ordinal. Reordering, adding or removing a
        // call without changing ZB the same way sends values to the wrong indicator.
        createZBView(getString(R.string.zb_water_temp_1))
        createZBView(getString(R.string.zb_ph_2))
        createZBView(getString(R.string.zb_o2_3))
        createZBView(getString(R.string.zb_gmsy_4))
        createZBView(getString(R.string.zb_hxxyl_5))
        createZBView(getString(R.string.zb_5rshxyl_6))
        createZBView(getString(R.string.zb_andan_7))
        createZBView(getString(R.string.zb_zl_8))
        createZBView(getString(R.string.zb_zd_9))
        createZBView(getString(R.string.zb_tong_10))
        createZBView(getString(R.string.zb_xin_11))
        createZBView(getString(R.string.zb_fhw_12))
        createZBView(getString(R.string.zb_xi_13))
        createZBView(getString(R.string.zb_shen_14))
        createZBView(getString(R.string.zb_gong_15))
        createZBView(getString(R.string.zb_ge_16))
        createZBView(getString(R.string.zb_luo_17))
        createZBView(getString(R.string.zb_qian_18))
        createZBView(getString(R.string.zb_qhw_19))
        createZBView(getString(R.string.zb_hff_20))
        createZBView(getString(R.string.zb_oill_21))
        createZBView(getString(R.string.zb_ylzbmhxj_22))
        createZBView(getString(R.string.zb_lhw_23))
        createZBView(getString(R.string.zb_fdcjq_24))
    }

    /**
     * 创建每个主标View
     */
    private fun createZBView(zb_name: String) {
        // Row list for this section. The add-button listener and the ZbView both hold this same
        // list, so rows added or removed later are seen by checkEmpty, calcData and
        // resumeGiveValue.
        val udlists: MutableList<UDViewBean> = arrayListOf()
        val view = layoutInflater.inflate(R.layout.add_zb, ll_container_water_temp, false)
        val tv_zb = view.findViewById<TextView>(R.id.tv_zb)
        val ll_zb_container = view.findViewById<LinearLayout>(R.id.ll_zb_container)
        val btn_zb_add = view.findViewById<Button>(R.id.btn_zb_add)
        // 默认隐藏子内容
        ll_zb_container.visibility = View.GONE
        btn_zb_add.visibility = View.GONE
        tv_zb.text = zb_name
        // 展开/隐藏子内容
        tv_zb.setOnClickListener {
            if (ll_zb_container.visibility == View.VISIBLE) {
                ll_zb_container.visibility = View.GONE
                btn_zb_add.visibility = View.GONE
            } else {
                ll_zb_container.visibility = View.VISIBLE
                btn_zb_add.visibility = View.VISIBLE
            }
        }

        btn_zb_add.setOnClickListener {
            // Blocks adding more rows than there are sampling points. For example, with 3
            // positions in stapois, a fourth tap shows the toast and adds nothing. Rows beyond the
            // point count would never be read by getWritedData.
            if (udlists.size >= stapois.size) {
                ToastUtils.showShort("不能超过你设置的采水点个数")
                return@setOnClickListener
            }
            this.addUDView(udlists, ll_zb_container)
        }
        // 当前项的相关集合
        val zbView = ZbView(
            view, udlists
        )

        // The section is recorded before it is attached to the layout. Its position in zbContainer
        // equals the number of sections created before it.
        zbContainer.add(zbView)
        ll_container_water_temp.addView(view)
    }

    /**
     * 检测非空
     */
    fun checkEmpty(): Boolean {
        // Stops at the first blank or non-numeric field, focusing it and showing an error. Returns
        // true only when every upper and lower field holds a number.
        zbContainer.forEach {
            // A section with no rows adds nothing to check, so an indicator left empty passes.
            // getWritedData then reports it as null for every point.
            val children = it.children
            children.forEach { itemUDViews ->
                if (itemUDViews.edt_up.text.toString().toFloatOrNull() == null) {
                    itemUDViews.edt_up.requestFocus()
                    itemUDViews.edt_up.error = "请填写上层数据"
                    return false
                }
                if (itemUDViews.edt_down.text.toString().toFloatOrNull() == null) {
                    itemUDViews.edt_down.requestFocus()
                    itemUDViews.edt_down.error = "请填写下层数据"
                    return false
                }
            }
        }

        return true
    }

    /**
     * Builds two beans per sampling point, in stapois iteration order. Point i gets index
     * "(i+1)#-1" for the upper layer and "(i+1)#-2" for the lower. With 3 points the list holds 6
     * beans: 1#-1, 1#-2, 2#-1, 2#-2, 3#-1, 3#-2. resumeData later parses these same index strings.
     */
    fun getWritedData(): MutableList<WriteBean> {
        val list: MutableList<WriteBean> = arrayListOf()
        // mutableSetOf keeps insertion order, so elementAt(i) returns the i-th position added. For
        // restored records that is the order in which positions first appear in the saved list.
        val size = stapois.size
        var i = 0
        while (i < size) {
            val cacheUp = WriteBean(
                "上层",
                "${i + 1}#-1",
                stapois.elementAt(i)
            )
            val cacheDown = WriteBean(
                "下层",
                "${i + 1}#-2",
                stapois.elementAt(i)
            )
            // Layer 0 reads each section's upper field for row i. A section with fewer than i+1
            // rows yields null for that point.
            cacheUp.waterTemperature = getPointData(i, 0, WATERTEMPERATURE.name)
            cacheUp.dddb = getPointData(i, 0, PH.name)
            cacheUp.water_do = getPointData(i, 0, WATER_DO.name)
            cacheUp.permanganate = getPointData(i, 0, PERMANGANATE.name)
            cacheUp.cod = getPointData(i, 0, COD.name)
            cacheUp.bod5 = getPointData(i, 0, BOD5.name)
            cacheUp.nh3_n = getPointData(i, 0, NH3_N.name)
            cacheUp.tp = getPointData(i, 0, TP.name)
            cacheUp.tn = getPointData(i, 0, TN.name)
            cacheUp.cu = getPointData(i, 0, CU.name)
            cacheUp.zn = getPointData(i, 0, ZN.name)
            cacheUp.f = getPointData(i, 0, F.name)
            cacheUp.se = getPointData(i, 0, SE.name)
            cacheUp.water_as = getPointData(i, 0, WATER_AS.name)
            cacheUp.hg = getPointData(i, 0, HG.name)
            cacheUp.cd = getPointData(i, 0, CD.name)
            cacheUp.cr6 = getPointData(i, 0, CR6.name)
            cacheUp.pb = getPointData(i, 0, PB.name)
            cacheUp.cn = getPointData(i, 0, CN.name)
            cacheUp.vp = getPointData(i, 0, VP.name)
            cacheUp.petroleum = getPointData(i, 0, PETROLEUM.name)
            cacheUp.las = getPointData(i, 0, LAS.name)
            cacheUp.sulfide = getPointData(i, 0, SULFIDE.name)
            cacheUp.fcb = getPointData(i, 0, FCB.name)

            // Layer 1 reads the lower field of the same row.
            cacheDown.waterTemperature = getPointData(i, 1, WATERTEMPERATURE.name)
            cacheDown.dddb = getPointData(i, 1, PH.name)
            cacheDown.water_do = getPointData(i, 1, WATER_DO.name)
            cacheDown.permanganate = getPointData(i, 1, PERMANGANATE.name)
            cacheDown.cod = getPointData(i, 1, COD.name)
            cacheDown.bod5 = getPointData(i, 1, BOD5.name)
            cacheDown.nh3_n = getPointData(i, 1, NH3_N.name)
            cacheDown.tp = getPointData(i, 1, TP.name)
            cacheDown.tn = getPointData(i, 1, TN.name)
            cacheDown.cu = getPointData(i, 1, CU.name)
            cacheDown.zn = getPointData(i, 1, ZN.name)
            cacheDown.f = getPointData(i, 1, F.name)
            cacheDown.se = getPointData(i, 1, SE.name)
            cacheDown.water_as = getPointData(i, 1, WATER_AS.name)
            cacheDown.hg = getPointData(i, 1, HG.name)
            cacheDown.cd = getPointData(i, 1, CD.name)
            cacheDown.cr6 = getPointData(i, 1, CR6.name)
            cacheDown.pb = getPointData(i, 1, PB.name)
            cacheDown.cn = getPointData(i, 1, CN.name)
            cacheDown.vp = getPointData(i, 1, VP.name)
            cacheDown.petroleum = getPointData(i, 1, PETROLEUM.name)
            cacheDown.las = getPointData(i, 1, LAS.name)
            cacheDown.sulfide = getPointData(i, 1, SULFIDE.name)
            cacheDown.fcb = getPointData(i, 1, FCB.name)

            list.add(cacheUp)
            list.add(cacheDown)
            i++
        }
        return list
    }

    /**
     * 获取指标数据
     */
    fun getPointData(DEM: Int, CJZ: Int, name: String): Float? {
        // DEM is the 0-based row (point) index, and CJZ selects the layer: 0 for upper, anything
        // else for lower. Each branch passes the ordinal of the constant it matched, so the result
        // is calcData at that ordinal. A name that is not a ZB constant gives null.
        return when (name) {
            WATERTEMPERATURE.name -> {
                calcData(ZB.WATERTEMPERATURE.ordinal, DEM, CJZ)
            }
            PH.name -> {   //PH
                calcData(ZB.PH.ordinal, DEM, CJZ)
            }
            WATER_DO.name -> { // 溶解氧
                calcData(ZB.WATER_DO.ordinal, DEM, CJZ)
            }
            PERMANGANATE.name -> { // 高锰酸盐指数
                calcData(ZB.PERMANGANATE.ordinal, DEM, CJZ)
            }
            COD.name -> { // COD
                calcData(ZB.COD.ordinal, DEM, CJZ)
            }
            BOD5.name -> { // BOD5
                calcData(ZB.BOD5.ordinal, DEM, CJZ)
            }
            NH3_N.name -> { // 氨氮
                calcData(ZB.NH3_N.ordinal, DEM, CJZ)
            }
            TP.name -> { // 总磷
                calcData(ZB.TP.ordinal, DEM, CJZ)
            }
            TN.name -> { // 总氮
                calcData(ZB.TN.ordinal, DEM, CJZ)
            }
            CU.name -> { // 铜
                calcData(ZB.CU.ordinal, DEM, CJZ)
            }
            ZN.name -> { // 锌
                calcData(ZB.ZN.ordinal, DEM, CJZ)
            }
            F.name -> { // 氟
                calcData(ZB.F.ordinal, DEM, CJZ)
            }
            SE.name -> { // 硒
                calcData(ZB.SE.ordinal, DEM, CJZ)
            }
            WATER_AS.name -> { // 砷
                calcData(ZB.WATER_AS.ordinal, DEM, CJZ)
            }
            HG.name -> { // 汞
                calcData(ZB.HG.ordinal, DEM, CJZ)
            }
            CD.name -> { // 镉
                calcData(ZB.CD.ordinal, DEM, CJZ)
            }
            CR6.name -> { // 铬（六价）
                calcData(ZB.CR6.ordinal, DEM, CJZ)
            }
            PB.name -> { // 铅
                calcData(ZB.PB.ordinal, DEM, CJZ)
            }
            CN.name -> { // 氰化物
                calcData(ZB.CN.ordinal, DEM, CJZ)
            }
            VP.name -> { // 挥发性酚
                calcData(ZB.VP.ordinal, DEM, CJZ)
            }
            PETROLEUM.name -> { // 石油类
                calcData(ZB.PETROLEUM.ordinal, DEM, CJZ)
            }
            LAS.name -> { // 阴离子表面活性剂
                calcData(ZB.LAS.ordinal, DEM, CJZ)
            }
            SULFIDE.name -> { // 硫化物
                calcData(ZB.SULFIDE.ordinal, DEM, CJZ)
            }
            FCB.name -> { // 粪大肠菌数
                calcData(ZB.FCB.ordinal, DEM, CJZ)
            }
            else -> null

        }
    }

    /**
     * 计算数据
     */
    fun calcData(index: Int, DEM: Int, CJZ: Int): Float? {
        val downloadData: String?
        val udBean = zbContainer[index]
        // A row exists only when the section holds at least DEM+1 rows. For example, with 2 rows,
        // DEM 1 reads row 1, while DEM 2 gives 2 − 3 = −1 and returns null.
        return if ((udBean.children.size - (DEM + 1)) >= 0) {
            downloadData = if (CJZ == 0) {
                udBean.children[DEM].edt_up.text.toString()
            } else {
                udBean.children[DEM].edt_down.text.toString()
            }
            // checkEmpty has rejected text that is not a number, so toFloat does not throw here.
            downloadData.toFloat()
        } else {
            null
        }
    }

    // 恢复数据
    fun resumeData(data: HistoryWriteDataDto) {
        // Rebuilds rows from a saved record. Each entry names its point and layer in qsdIndex in
        // the "n#-1"/"n#-2" form that getWritedData writes.
        if (data.list_PhoneWaterQualityDto.isNotEmpty()) {
            data.list_PhoneWaterQualityDto.forEach {
                // Upper and lower entries of one point share a position, and the set keeps it only
                // once. So each point counts once toward the add limit and the saved point count.
                stapois.add(it.position)
                // For example, "2#-1" splits into "2" and "-1", giving point 2 and layer "1"
                // (upper). "2#-2" gives layer "2" (lower).
                val split_qsdIndex = it.qsdIndex.split("#")
                val qsd_number = split_qsdIndex[0].toInt()
                val sj_number = split_qsdIndex[1].run {
                    removePrefix("-")
                }.toString()

                // A null or -1 value is skipped and leaves that field blank, so such a value is
                // never shown as a number.
                if (!(null == it.waterTemperature || -1f == it.waterTemperature)) {
                    resumeGiveValue(sj_number, qsd_number, it.waterTemperature, WATERTEMPERATURE.ordinal)
                }
                if (!(null == it.dddb || -1f == it.dddb)) {
                    resumeGiveValue(sj_number, qsd_number, it.dddb, PH.ordinal)
                }
                if (!(null == it.water_do || -1f == it.water_do)) {
                    resumeGiveValue(sj_number, qsd_number, it.water_do, WATER_DO.ordinal)
                }
                if (!(null == it.permanganate || -1f == it.permanganate)) {
                    resumeGiveValue(sj_number, qsd_number, it.permanganate, PERMANGANATE.ordinal)
                }
                if (!(null == it.cod || -1f == it.cod)) {
                    resumeGiveValue(sj_number, qsd_number, it.cod, COD.ordinal)
                }
                if (!(null == it.bod5 || -1f == it.bod5)) {
                    resumeGiveValue(sj_number, qsd_number, it.bod5, BOD5.ordinal)
                }
                if (!(null == it.nh3_n || -1f == it.nh3_n)) {
                    resumeGiveValue(sj_number, qsd_number, it.nh3_n, NH3_N.ordinal)
                }
                if (!(null == it.tp || -1f == it.tp)) {
                    resumeGiveValue(sj_number, qsd_number, it.tp, TP.ordinal)
                }
                if (!(null == it.tn || -1f == it.tn)) {
                    resumeGiveValue(sj_number, qsd_number, it.tn, TN.ordinal)
                }
                if (!(null == it.cu || -1f == it.cu)) {
                    resumeGiveValue(sj_number, qsd_number, it.cu, CU.ordinal)
                }
                if (!(null == it.zn || -1f == it.zn)) {
                    resumeGiveValue(sj_number, qsd_number, it.zn, ZN.ordinal)
                }
                if (!(null == it.f || -1f == it.f)) {
                    resumeGiveValue(sj_number, qsd_number, it.f, F.ordinal)
                }
                if (!(null == it.se || -1f == it.se)) {
                    resumeGiveValue(sj_number, qsd_number, it.se, SE.ordinal)
                }
                if (!(null == it.water_as || -1f == it.water_as)) {
                    resumeGiveValue(sj_number, qsd_number, it.water_as, WATER_AS.ordinal)
                }
                if (!(null == it.hg || -1f == it.hg)) {
                    resumeGiveValue(sj_number, qsd_number, it.hg, HG.ordinal)
                }
                if (!(null == it.cd || -1f == it.cd)) {
                    resumeGiveValue(sj_number, qsd_number, it.cd, CD.ordinal)
                }
                if (!(null == it.cr6 || -1f == it.cr6)) {
                    resumeGiveValue(sj_number, qsd_number, it.cr6, CR6.ordinal)
                }
                if (!(null == it.pb || -1f == it.pb)) {
                    resumeGiveValue(sj_number, qsd_number, it.pb, PB.ordinal)
                }
                if (!(null == it.cn || -1f == it.cn)) {
                    resumeGiveValue(sj_number, qsd_number, it.cn, CN.ordinal)
                }
                if (!(null == it.vp || -1f == it.vp)) {
                    resumeGiveValue(sj_number, qsd_number, it.vp, VP.ordinal)
                }
                if (!(null == it.petroleum || -1f == it.petroleum)) {
                    resumeGiveValue(sj_number, qsd_number, it.petroleum, PETROLEUM.ordinal)
                }
                if (!(null == it.las || -1f == it.las)) {
                    resumeGiveValue(sj_number, qsd_number, it.las, LAS.ordinal)
                }
                if (!(null == it.sulfide || -1f == it.sulfide)) {
                    resumeGiveValue(sj_number, qsd_number, it.sulfide, SULFIDE.ordinal)
                }
                if (!(null == it.fcb || -1f == it.fcb)) {
                    resumeGiveValue(sj_number, qsd_number, it.fcb, FCB.ordinal)
                }
            }
        }
    }

    /**
     * Fills one field of section `index` for 1-based point qsd_number. Missing rows are created
     * first so that row qsd_number−1 exists.
     */
    private fun resumeGiveValue(sj_number: String, qsd_number: Int, value: Float?, index: Int) {
        // 已添加的采水点个数
        val addZBpoiSize = zbContainer[index].children.size

        // 需要新增的采水点个数
        val needAddView = qsd_number - addZBpoiSize

        if (needAddView > 0) {
            val currentSublist = zbContainer[index].children
            for (item in 0 until needAddView) {
                val layout = zbContainer[index].zbView.findViewById<LinearLayout>(com.pritetia.kotlinbase.R.id.ll_zb_container)
                addUDView(currentSublist, layout)
            }
        }
        // Layer "1" fills the upper field. Any other layer text fills the lower field.
        if (sj_number == "1") {
            zbContainer[index].children[qsd_number - 1].edt_up.setText(value.toString())
        } else {
            zbContainer[index].children[qsd_number - 1].edt_down.setText(value.toString())
        }
    }

    /**
     * 添加单个采水点View的函数
     */
    fun addUDView(
        childrens: MutableList<UDViewBean>, ll_zb_container: LinearLayout
    ): UDViewBean {
        // The new row's number is the list size at the moment it is added, so rows are numbered
        // 1#, 2#, … in the order they are added. The delete listener and the tag keep this number
        // for the row's lifetime.
        val index = childrens.size
        val view = layoutInflater.inflate(R.layout.add_up_down_item, ll_zb_container, false)
        val tv_id: TextView = view.findViewById(R.id.tv_id)
        val edt_up: EditText = view.findViewById(R.id.edt_up)
        val edt_down: EditText = view.findViewById(R.id.edt_down)
        val ib_del: ImageButton = view.findViewById(R.id.ib_del)
        tv_id.text = "${index + 1}#"
        // The click passes the number captured at creation, not the row's current position.
        // removeUDView therefore looks the row up by tag instead of by list index.
        ib_del.setOnClickListener {
            removeUDView(index, childrens, ll_zb_container)
        }
        view.tag = index
        ll_zb_container.addView(view)
        // 每个采水点数据
        val udViewBean = UDViewBean(
            view, index, tv_id, edt_up, edt_down, ib_del
        )
        childrens.add(udViewBean)
        // After adding, only the newest row shows its delete button.
        refresh_delBtnIsShow(childrens)
        return udViewBean
    }

    /**
     * 删除单个采水点View
     */
    fun removeUDView(
        index: Int, childrens: MutableList<UDViewBean>, ll_zb_container: LinearLayout
    ) {
        // Finds the row whose tag equals the captured number, removes it from the section's list,
        // and removes its view from the layout.
        val udViewBean = childrens.find {
            it.tag == index
        }
        // UIDataBinding
        childrens.remove(udViewBean)
        // RealView
        ll_zb_container.removeView(udViewBean!!.udView)
        refresh_delBtnIsShow(childrens)
    }

    /**
     * 删除按钮只存在一个
     */
    fun refresh_delBtnIsShow(childrens: MutableList<UDViewBean>) {
        // Shows the delete button only on the row whose tag is size − 1, which is the newest row.
        // Deleting therefore happens from the end, and the remaining tags stay 0..size−1 without
        // gaps. INVISIBLE keeps the hidden buttons' space, so rows stay aligned.
        childrens.forEach {
            it.ib_del.visibility =
                if (it.tag == childrens.size - 1) View.VISIBLE else View.INVISIBLE
        }
    }

    @OnClick(R.id.btn_write_data_cache)
    fun saveLocal() {
        // Nothing is cached unless every existing row has a numeric upper and lower value.
        if (!checkEmpty()) return

        val waterBodyId = mIntent.upLakeId
        val monitoringTime = mIntent.upDate
        val monitoringFrequency = mIntent.upPinci
        val reportNumber = mIntent.upReport
        val waterBodyName = mIntent.upLake
        val data = getWritedData()

        // A new record has no id and is kept as 0, which upload sends as an empty id; a record
        // opened from history keeps its own, so its upload updates it.
        val saveData = HistoryWriteDataDto(
            mIntent.id.toIntOrNull() ?: 0, waterBodyId, monitoringTime, monitoringFrequency, reportNumber, "", "",
            "", "", waterBodyName, data
        )

        // Stored as JSON under the same key the draft branch of initEventAndData reads, which
        // replaces any earlier draft.
        SPUtils.getInstance().put(CACHE_WRITEDATA, JsonUtils.objectToJson(saveData))

        ToastUtils.showShort("缓存成功,下次可点击恢复数据")
    }

    @OnClick(R.id.btn_write_data_upload)
    fun upload() {
        if (!checkEmpty()) return
        var data = getWritedData()
        RxHttpScope().launch {
            // Runs in RxHttpScope. The toast, cache removal and finish after await run only once
            // the request has returned.
            RxHttp.postJson("/phone/map/manual/data/saveOrUpdate")
                .add("id", if (mIntent.id == "0") "" else mIntent.id)
                .add("monitoringFrequency", mIntent.upPinci)
                .add("monitoringTime", if (mIntent.upDate.length < 19) "${mIntent.upDate}:00" else mIntent.upDate)
                .add("reportNumber", mIntent.upReport)
                .add("waterBodyId", "${mIntent.upLakeId}")
                .add("list_PhoneWaterQualityDto", data)
                .toParser(object : BaseResultParser<Any>() {})
                .await()

            ToastUtils.showShort("保存成功")

            // The cached draft is cleared only when this screen was opened from it. An upload from
            // a new entry or from history leaves any draft in place.
            if (mCurrSkipType == SKIP_TYPE_CACHE) {
                SPUtils.getInstance().remove(CACHE_WRITEDATA)
            }

            // Closes the screen after a successful upload.
            finish()

        }
    }
}
