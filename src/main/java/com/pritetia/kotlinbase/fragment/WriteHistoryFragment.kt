/*
 * Shows a paged list of manually entered water-data history records, filtered by a chosen lake and
 * a start and end date and loaded from a server endpoint. The lake popup and the two date pickers
 * each write their value into the view and call initData(1), which posts the filters with a page
 * number and replaces the list. Pull-to-refresh reloads page 1, and load-more advances pageIndex
 * and appends the next page. historyItems is the one list the adapter shows, and tapping a row
 * sends that entry as JSON to a detail screen.
 */
package com.pritetia.kotlinbase.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.pritetia.kotlinbase.adapter.CommonAdapter
import com.pritetia.kotlinbase.adapter.CommonViewHolder
import com.pritetia.kotlinbase.constant.SKIP_TYPE
import com.pritetia.kotlinbase.constant.SKIP_TYPE_HISTORY
import com.pritetia.kotlinbase.listener.LakeSelectListener
import app.image.transform.callback.MonitorNavigator
import com.pritetia.kotlinbase.parser.BaseResultParser
import com.pritetia.kotlinbase.util.JsonUtils
import app.widget.picker.TimePickerHelper
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.BaseFragment
import com.pritetia.kotlinbase.event.HistoryWriteDataDto
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.myview.LakeSelectPop
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.ui.WriteDataDetailActivity
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import java.text.SimpleDateFormat
import java.util.Calendar

class WriteHistoryFragment: BaseFragment<HistoryWriteDataDto>() {
    /**
     * The adapter is given this same list instance, so it is only changed in place and each change
     * is followed by refresh.
     */
    private val historyItems = mutableListOf<HistoryWriteDataDto>()
    private var mAdpater: CommonAdapter<HistoryWriteDataDto> ?= null
    /**
     * Page number, starting at 1; dataClear resets it and load-more increments it.
     */
    private var pageIndex = 1
    override val layoutId: Int get() {
        return com.weilan.watermap.R.layout.write_history_fragment
    }
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        title?.text = resources.getText(com.weilan.watermap.R.string.tab3)
        back?.visibility = View.GONE
        // Both date fields start at today in yyyy-MM-dd, the same text later sent as the time
        // bounds, so the first query has equal start and end dates.
        requireView().findViewById<TextView>(R.id.spi_start_date).text = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        requireView().findViewById<TextView>(R.id.spi_end_date).text = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        // initRefresh must run before any picker or refresh can call initData, because it creates
        // mAdpater, which initData dereferences with !!.
        initRefresh()
    }

    /**
     * Saves the requested page into the field so a later load-more continues from it.
     */
    private fun initData(pageIndex: Int) {
        this.pageIndex = pageIndex
        // Nothing is requested until a lake has been picked, so pull-to-refresh and load-more just
        // end and date changes do nothing before that.
        if(mSelectLakeDetail == null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh().finishLoadMore()
            return
        }
        RxHttpScope(mContext as LifecycleOwner, requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)).launch {
            // Sends the page, a page size of 15, the lake id and both date texts. The dates are
            // read from the TextViews at request time, so the latest picked value is used.
            val list: List<HistoryWriteDataDto> = RxHttp.postJson("/phone/map/manual/data/findPage")
                .add("current", pageIndex)
                .add("size", 15)
                .add("waterBodyId", mSelectLakeDetail!!.id)
                .add("monitoringTime_small", requireView().findViewById<TextView>(R.id.spi_start_date).text.toString())
                .add("monitoringTime_big", requireView().findViewById<TextView>(R.id.spi_end_date).text.toString())
                .toParser<List<HistoryWriteDataDto>>(HistoryListType()).await()
            // Later pages are appended: a load-more from page 1 to page 2 adds up to 15 rows after
            // the first 15.
            if(pageIndex > 1) {
                historyItems.addAll(list)
                mAdpater!!.refresh(historyItems)
            }else {
                // The no-data toast only appears for page 1, so an empty later page shows no
                // message.
                if(list.isEmpty()) {
                    ToastUtils.showShort("暂无数据")
                }
                // Clearing and refilling keeps the list instance the adapter holds instead of
                // replacing it.
                historyItems.clear()
                historyItems.addAll(list)
                mAdpater!!.refresh(historyItems)
            }
        }
    }

    fun initRefresh() {
        val recy = requireView().findViewById<RecyclerView>(R.id.rv_history)
        // Each row shows the water body name, the monitoring time and a label with the monitoring
        // frequency.
        mAdpater = object : CommonAdapter<HistoryWriteDataDto>(historyItems, com.weilan.watermap.R.layout.item_luru_history) {
            override fun onBindViewHolder(
                holder: CommonViewHolder?,
                data: HistoryWriteDataDto?,
                position: Int
            ) {
                holder!!.text(com.weilan.watermap.R.id.tv_desc, data!!.waterBodyName)
                holder.text(com.weilan.watermap.R.id.tv_time, data.monitoringTime)
                holder.text(com.weilan.watermap.R.id.tv_pinci, "监测频次: ${data.monitoringFrequency}")
            }

        }
        recy.adapter = mAdpater
        // The position indexes historyItems directly, which works because the adapter displays
        // that list in the same order.
        mAdpater!!.setOnItemClickListener { _, _, position, _ ->
            MonitorNavigator.newIntent(mActivity)
                .putInt(SKIP_TYPE, SKIP_TYPE_HISTORY)
                .putString("data", JsonUtils.objectToJson(historyItems[position]))
                .to(WriteDataDetailActivity::class.java).launch()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // dataClear sets pageIndex to 1 first, so this call requests page 1 with an empty
                // list.
                dataClear()
                initData(pageIndex)
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Moves to the next page before the request, so initData stores and requests, for
                // example, page 3 after page 2.
                pageIndex ++
                initData(pageIndex)
            }

        })
    }

    /**
     * Empties the visible list at once so old rows disappear before the new first page arrives.
     */
    private fun dataClear() {
        pageIndex = 1
        historyItems.clear()
        mAdpater!!.refresh(historyItems)
    }

    // Subclass so the parser can read the generic list type of the response
    internal class HistoryListType : BaseResultParser<List<HistoryWriteDataDto>>() {}

    /**
     * Builds a date-only picker that shows year, month and day wheels. Confirming a date writes it
     * as yyyy-MM-dd into dateView and reloads page 1.
     */
    fun initTimePicker(dateView: TextView): TimePickerView {
        val pvTime = TimePickerBuilder(mActivity) { date, _ ->
            dateView.text = SimpleDateFormat("yyyy-MM-dd").format(date)
            initData(1)
        }
            .setTimeSelectChangeListener { }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { }
            .setItemVisibleCount(7)
            .setLineSpacingMultiplier(2.0f)
            .isAlphaGradient(true)
            .setCancelText(" ")
            .setSubmitText("确定")
            .setTitleSize(18)
            .setTitleText("请选择日期")
            .setOutSideCancelable(true)
            .isCyclic(true)
            .setTitleColor(Color.parseColor("#343434"))
            .setSubmitColor(Color.parseColor("#007EFF"))
            .setTitleBgColor(Color.WHITE)
            .setDate(Calendar.getInstance())
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .setTextColorCenter(Color.parseColor("#007EFF"))
            .setDividerColor(Color.TRANSPARENT)
            .build()
        // The bottom layout and window settings are applied only when the picker has a dialog.
        val dialog = pvTime.dialog
        if (dialog != null) {
            // Show the picker dialog docked to the bottom at full width
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime.dialogContainerLayout.layoutParams = params
            val window = dialog.window
            if (window != null) {
                // The dialog slides in at the bottom of the window and dims what is behind it to
                // 0.3.
                window.setWindowAnimations(com.weilan.watermap.R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
                window.setDimAmount(0.3f)
            }
        }
        return pvTime
    }

    @OnClick(R.id.spi_end_date)
    fun spiEndDate() {
        // The callback reloads page 1 so the list matches the new end date.
        TimePickerHelper.initTimePicker(requireView().findViewById<TextView>(R.id.spi_end_date)!!, mActivity!!) {
            initData(1)
        }.show()
    }

    @OnClick(R.id.spi_start_date)
    fun spiStartDate() {
        // Same as the end date, but for the lower time bound.
        TimePickerHelper.initTimePicker(requireView().findViewById<TextView>(R.id.spi_start_date)!!, mActivity!!) {
            initData(1)
        }.show()
    }

    /**
     * Selected lake; it stays null until the popup reports a choice, and until then initData sends
     * no request.
     */
    var mSelectLakeDetail: LakeDetail?= null

    @OnClick(R.id.spi_lake)
    fun spiLake() {
        // Picking a lake shows its name, stores it and reloads from page 1.
        XPopup.Builder(mActivity).asCustom(LakeSelectPop(mActivity!!, object : LakeSelectListener {
            override fun done(lake: LakeDetail) {
                requireView().findViewById<TextView>(R.id.spi_lake)!!.text = lake.name
                mSelectLakeDetail = lake
                initData(1)
            }
        })).show()
    }
}
