/*
 * Shows a bottom sheet listing water bodies so the user can pick one, and hands the choice to a
 * LakeSelectListener. The list is fetched from the server only while the shared
 * CommonUtils.cacheLakeRiver list is empty. After that, later popups fill straight from that cache
 * without a request. onCreate must build the adapter before getData runs, since both branches
 * refresh through it. Tapping a row highlights it, reports the item and closes the sheet after 200
 * ms.
 */
package com.pritetia.kotlinbase.myview

import android.app.Activity
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.pritetia.kotlinbase.adapter.CommonAdapter
import com.pritetia.kotlinbase.adapter.CommonViewHolder
import com.pritetia.kotlinbase.listener.LakeSelectListener
import com.pritetia.kotlinbase.parser.BaseResultParser
import com.pritetia.kotlinbase.util.CommonUtils
import com.lxj.xpopup.core.BottomPopupView
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.network.RxHttpScope
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.pop_select_lake.view.*
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class LakeSelectPop(context: Activity, listener: LakeSelectListener) : BottomPopupView(context) {
    private var mContext = context
    private var mListener = listener
    private var mLakeList = mutableListOf<LakeDetail>()
    private var mAdpater: CommonAdapter<LakeDetail>? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_lake
    }

    /**
     * On an empty cache, the response replaces the local list, refreshes the adapter and is then
     * copied into the cache. Otherwise the cache is copied into the local list.
     */
    fun getData() {
        if (CommonUtils.cacheLakeRiver.isEmpty()) {
            // The request is tied to the hosting Activity's lifecycle, so this cast needs that
            // Activity to be a LifecycleOwner.
            RxHttpScope(mContext as LifecycleOwner).launch {
                var result = RxHttp.get("/phone/map/water/body/getAll")
                    .toParser<List<LakeDetail>>(object : BaseResultParser<List<LakeDetail>>() {})
                    .await()
                mLakeList.clear()
                mLakeList.addAll(result)
                mAdpater!!.refresh(mLakeList)

                CommonUtils.cacheLakeRiver.clear()
                CommonUtils.cacheLakeRiver.addAll(mLakeList)
            }
        } else {
            mLakeList.clear()
            mLakeList.addAll(CommonUtils.cacheLakeRiver)
            mAdpater!!.refresh(mLakeList)
        }
    }

    override fun onCreate() {
        super.onCreate()
        ib_close.setOnClickListener {
            dismiss()
        }


        rv_lake.adapter =
            object : CommonAdapter<LakeDetail>(mLakeList, R.layout.item_lake_select) {
                override fun onBindViewHolder(holder: CommonViewHolder?, item: LakeDetail?, position: Int) {
                    holder!!.text(R.id.tv_desc, item!!.name)
                }
            }.also {
                mAdpater = it
            }

        mAdpater!!.setOnItemClickListener { parent, view, position, id ->
            view.setBackgroundColor(mContext.resources.getColor(R.color.bg_select))
            view.findViewById<TextView>(R.id.tv_desc).setTextColor(mContext.resources.getColor(R.color.app_blue))
            // The position indexes mLakeList, which is the same list the adapter was built on and
            // refreshed with.
            mListener.done(mLakeList[position])
            delayDismiss(200)
        }


        getData()
    }

}
