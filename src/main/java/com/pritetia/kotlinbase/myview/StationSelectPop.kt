/*
 * Shows a bottom sheet listing stations so the user can pick one. onCreate builds an adapter over
 * mStationList and attaches it to the RecyclerView. It then wires item clicks and calls getData
 * last. getData fetches stations filtered by type=site and refreshes the adapter with the same
 * list. Tapping a row highlights it, passes that StationDetail to StationSelectListener.done, and
 * closes the sheet after 200 ms.
 */
package com.pritetia.kotlinbase.myview

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.event.StationDetail
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.adapter.CommonAdapter
import com.pritetia.kotlinbase.adapter.CommonViewHolder
import com.pritetia.kotlinbase.listener.StationSelectListener
import com.pritetia.kotlinbase.parser.BaseResultParser
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class StationSelectPop(context: Activity,listener: StationSelectListener) : BottomPopupView(context) {
    var mContext = context
    var mStationList: MutableList<StationDetail> = mutableListOf()
    var mAdpater: CommonAdapter<StationDetail>? = null
    open var mListener = listener
    override fun getImplLayoutId(): Int {
        return com.weilan.watermap.R.layout.pop_select_station
    }

    public fun getData() {


        // The Activity passed in must implement LifecycleOwner for this cast to succeed, and the
        // request runs in a coroutine tied to that lifecycle.
        RxHttpScope(mContext as LifecycleOwner).launch {
            // The request asks for all water bodies with type set to site, and await suspends
            // until the parsed list arrives.
            val stations = RxHttp.get("/phone/map/water/body/getAll").add("type", "site")
                .toParser(object : BaseResultParser<List<StationDetail>>() {})
                .await()
            this@StationSelectPop.mStationList.clear()
            this@StationSelectPop.mStationList.addAll(stations)
            // onCreate assigns mAdpater before it calls getData, so the !! finds it set.
            mAdpater!!.refresh(this@StationSelectPop.mStationList)
        }

    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            dismiss()
        }
        // The adapter wraps mStationList itself, so the in-place clear and addAll in getData reach it.
        mAdpater = object : CommonAdapter<StationDetail>(mStationList, com.weilan.watermap.R.layout.item_lake_select) {
            override fun onBindViewHolder(holder: CommonViewHolder?, data: StationDetail?, position: Int) {
                // Each row shows only the station's name in tv_desc.
                holder!!.text(com.weilan.watermap.R.id.tv_desc, data!!.name)
            }


        }
        findViewById<RecyclerView>(R.id.rv_lake).adapter = mAdpater
        mAdpater!!.setOnItemClickListener { parent, view, pos, id ->
            view.setBackgroundColor(mContext.resources.getColor(com.weilan.watermap.R.color.bg_select))
            view.findViewById<TextView>(com.weilan.watermap.R.id.tv_desc)
                .setTextColor(mContext.resources.getColor(com.weilan.watermap.R.color.app_blue))
            // pos indexes mStationList, the same list the adapter displays.
            mListener.done(mStationList[pos])
            // The short delay keeps the highlight on screen before the sheet closes.
            delayDismiss(200)
        }
        // This is called last, after mAdpater exists, so the refresh in getData has an adapter to
        // reach.
        getData()

    }
}
