/*
 * Shows a bottom sheet with a map marker's title and snippet, plus close, edit and delete buttons.
 * Edit and delete report to the MarkerActionListener and then close the sheet. getData loads a
 * LakeDetail list in a coroutine tied to the Activity's lifecycle and replaces mLakeList's
 * contents in place. It then passes that list to mAdpater.
 */
package com.pritetia.kotlinbase.myview

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.amap.api.maps2d.model.Marker
import com.lxj.xpopup.core.BottomPopupView
import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.adapter.CommonAdapter
import com.pritetia.kotlinbase.listener.MarkerActionListener
import com.pritetia.kotlinbase.parser.BaseResultParser
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class StationPop(context: Activity,marker: Marker,listener: MarkerActionListener) : BottomPopupView(context) {
    var mMarker = marker
    var mContext = context
    var mLakeList: MutableList<LakeDetail> = mutableListOf()
    var mAdpater: CommonAdapter<LakeDetail>? = null
    open  var mListener = listener
    override fun getImplLayoutId(): Int {
        return com.weilan.watermap.R.layout.pop_station
    }

    public fun getData() {


        // mContext is cast to LifecycleOwner, so the Activity passed in must implement it, or this
        // throws ClassCastException.
        RxHttpScope(mContext as LifecycleOwner).launch {
            val lakes = RxHttp.get("")
                .toParser(object : BaseResultParser<List<LakeDetail>>() {})
                .await()
            // Clearing and refilling keeps the same list object, so anything holding mLakeList
            // sees the new contents.
            this@StationPop.mLakeList.clear()
            this@StationPop.mLakeList.addAll(lakes)
            // mAdpater must be assigned before the request returns, because it is reached through
            // !!.
            mAdpater!!.refresh(this@StationPop.mLakeList)
        }

    }

    override fun onCreate() {
        super.onCreate()

        val tv_title = findViewById<TextView>(R.id.tv_title)
        // Title and description come straight from the marker given to the constructor.
        tv_title.setText(mMarker.title)
        val tv_desc = findViewById<TextView>(R.id.tv_station_detail)
        tv_desc.setText(mMarker.snippet)

        findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            dismiss()
        }
        findViewById<ImageButton>(R.id.ib_edit).setOnClickListener {
            // The listener is told first, then the sheet closes.
            mListener.edit()
            dismiss()
        }
        findViewById<ImageButton>(R.id.ib_del).setOnClickListener {
            mListener.del()
            dismiss()
        }

    }
}
