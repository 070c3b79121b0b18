/*
 * Shows one station's sensor history between two dates, fetched fifteen records per page into a
 * list that a CommonAdapter displays. Choosing a station in the popup, picking either date, or
 * receiving a SersorSaveEvent all reload page 1. Pull-to-refresh clears everything and reloads
 * page 1, and load-more fetches the next page. mSensorList is the one list shared by initData, the
 * adapter and the click handler, and each change to it is followed by refresh. initView must run
 * first, because it creates the adapter that the other methods dereference.
 */
package com.pritetia.kotlinbase.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LifecycleOwner
import com.pritetia.kotlinbase.adapter.CommonAdapter
import com.pritetia.kotlinbase.adapter.CommonViewHolder
import com.pritetia.kotlinbase.listener.StationSelectListener
import com.pritetia.kotlinbase.parser.BaseResultParser
import app.image.transform.callback.MonitorNavigator
import app.widget.picker.TimePickerHelper
import butterknife.OnClick
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.pritetia.kotlinbase.app.BaseFragment
import com.pritetia.kotlinbase.event.SensorData
import com.pritetia.kotlinbase.event.SersorSaveEvent
import com.pritetia.kotlinbase.event.StationDetail
import com.pritetia.kotlinbase.event.WrappData
import com.pritetia.kotlinbase.myview.StationSelectPop
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.ui.SensorDetailActivity
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.device_history_fragment.*
import kotlinx.android.synthetic.main.item_luru_history.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import java.text.SimpleDateFormat

class DeviceHistoryFragment : BaseFragment<Any>() {

    /**
     * Set only in initRefresh, which initView calls. dataClear and initData use it with !!, so
     * they depend on that having happened.
     */
    var mAdpater: CommonAdapter<SensorData>? =null
    /**
     * Null until the station popup returns a choice. While it is null, initData sends nothing.
     * Each bound row shows this station's name.
     */
    var mSelectStation: StationDetail?=null
    /**
     * 1-based page number, sent as "current". dataClear resets it to 1 and load-more increments
     * it.
     */
    var pageIndex=1
    var mSensorList= mutableListOf<SensorData>()
    private fun dataClear(){
        pageIndex=1
        mSensorList.clear()
        mAdpater!!.refresh(mSensorList)
    }
    /**
     * Example: after two pages of 15 rows, a load-more with page 3 that returns 15 records makes
     * mSensorList 45 long. A new station or date instead passes page 1 and replaces the list.
     */
    private fun initData(page:Int){
        pageIndex=page
        // With no station there is no request, so a pull or load-more is ended here.
        if (mSelectStation==null) { refreshLayout.finishRefresh().finishLoadMore(); return }
        // mContext is cast to LifecycleOwner, so it must be one or the cast throws.
        RxHttpScope(mContext as LifecycleOwner,refreshLayout).launch {
            RxHttp.postJson("phone/map/sensor/data/getSensorHistoryList")
                .add("current", page)
                .add("size", 15)
                .add("siteId", mSelectStation!!.id)
                .add("timeMin", spi_start_date.getText().toString())
                .add("timeMax", spi_end_date.getText().toString())
                .toParser(object : BaseResultParser<WrappData<SensorData>>() {})
                .await().let {
                    // later pages are appended, the first page replaces the list
                    if( page >1){
                        mSensorList.addAll(it.list)
                        mAdpater!!.refresh(mSensorList)
                    }
                    else{
                        // An empty first page shows a toast, but the list is still cleared and
                        // refreshed, so rows from an earlier query disappear.
                        if(it.list.isEmpty()){
                            ToastUtils.showShort("暂无数据")
                        }
                        mSensorList.clear()
                        mSensorList.addAll(it.list)
                        mAdpater!!.refresh(mSensorList)
                    }
                }
        }
    }
    /**
     * Any saved sensor record reloads page 1 for the current station. This needs the registration
     * done in initView, which lasts until the view is destroyed.
     */
    @Subscribe
    fun dataSave(event: SersorSaveEvent){
        initData(1)
    }


    fun initRefresh(){
        // The adapter wraps mSensorList itself, so that list must stay the single backing list that the
        // click handler indexes.
        rv_history.adapter = object : CommonAdapter<SensorData>(mSensorList, R.layout.item_luru_history) {
            // mSelectStation!! holds here because rows only exist after a load, and a load needs a
            // station.
            override fun onBindViewHolder(holder: CommonViewHolder?, data: SensorData?, position: Int) {
                holder!!.text(R.id.tv_desc, mSelectStation!!.name)
                holder.text(R.id.tv_time, data!!.createTime)
                // The shared row layout's tv_pinci view is hidden because this list has no value
                // for it.
                holder.itemView.tv_pinci.visibility = View.GONE
            }
        }.also { mAdpater = it }
        mAdpater!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The click position indexes mSensorList directly, so the list must match what the
                // adapter shows.
                MonitorNavigator.newIntent(mActivity)
                        .putSerializable("data", mSensorList[position])
                        .to(SensorDetailActivity::class.java)
                        .launch()
            }
        })
        refreshLayout.setOnRefreshListener {
            // dataClear sets pageIndex back to 1, so the following initData(pageIndex) requests
            // page 1 into an empty list.
            dataClear()
            initData(pageIndex)
        }
        refreshLayout.setOnLoadMoreListener {
            // The counter advances before the request, so it names the page being fetched.
            pageIndex++
            initData(pageIndex)
        }
    }

    override val layoutId: Int
        get() = R.layout.device_history_fragment

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        title?.text = resources.getText(R.string.tab3)
        back?.visibility = View.GONE
        // Both dates start as today, so the first query covers a single day.
        spi_start_date.setText(TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd")))
        spi_end_date.setText(TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd")))
        initRefresh()
    }
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
    @OnClick(R.id.spi_lake)
    fun spiLake(){
        // The popup's done callback stores the station, shows its name and loads page 1.
        XPopup.Builder(mActivity)
                .asCustom(StationSelectPop(mActivity!!, object : StationSelectListener{
                    override fun done(station: StationDetail) {
                        spi_lake.setText(station.name)
                        mSelectStation=station
                        initData(1)
                    }
                }))
                .show()
    }
    @OnClick(R.id.spi_start_date)
    fun spiStartDate(){
        // Once the picker's callback runs, page 1 reloads with whatever spi_start_date then holds.
        TimePickerHelper.initTimePicker(spi_start_date, mActivity!!, {
            initData(1)
        }).show()
    }

    @OnClick(R.id.spi_end_date)
    fun spiEndDate(){
        // Same as the start date, but for the upper bound sent as timeMax.
        TimePickerHelper.initTimePicker(spi_end_date, mActivity!!, {
            initData(1)
        }).show()
    }

}
