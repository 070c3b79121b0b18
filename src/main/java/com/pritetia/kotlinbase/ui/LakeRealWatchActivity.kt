/*
 * Searches water bodies by name, lists them, and opens a detail screen for the tapped row.
 * initEventAndData sets the title, builds the adapter and click listener, then runs a first query,
 * and btn_query runs query again. query sends the text of edt_query to the server, parses the
 * reply with LakeDetailListParser, refills lakeList in place and refreshes the adapter. Rows whose
 * type is "site" open StationDetailActivity with just the id, and any other row opens
 * LakeDetailActivity with the whole object.
 */
package com.pritetia.kotlinbase.ui

import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.LifecycleOwner
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.pritetia.kotlinbase.adapter.CommonAdapter
import com.pritetia.kotlinbase.adapter.CommonViewHolder
import app.image.transform.callback.MonitorNavigator
import com.pritetia.kotlinbase.util.CommonUtils
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.event.LakeDetail
import com.pritetia.kotlinbase.network.RxHttpScope
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.activity_lake_real_watch.*
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class LakeRealWatchActivity :BaseActivity() {

    /**
     * Assigned in initRefresh; query uses it with !!, so initRefresh must run before the first
     * query, which is the order initEventAndData keeps.
     */
    private var mAdpater: CommonAdapter<LakeDetail>? =null

    override fun initEventAndData() {

        title!!.text = "河湖站点数据"

        initRefresh()

        query()
    }

    /**
     * The adapter holds this same instance, so query clears and refills it rather than reassigning
     * it.
     */
    private var lakeList:MutableList<LakeDetail> = mutableListOf()
    fun initRefresh(){

        rv_lake_real.adapter = object:CommonAdapter<LakeDetail>(lakeList,R.layout.item_message){

            override fun onBindViewHolder(holder: CommonViewHolder?, t: LakeDetail?, position: Int) {
                holder!!.text(R.id.tv_desc,t!!.name)
                // In the reused item_message row, tv_time shows a type label from CommonUtils, not
                // a time.
                holder.text(R.id.tv_time,CommonUtils.getWaterTypeName(t.type))
            }
        }.also { mAdpater = it  }

        mAdpater!!.setOnItemClickListener(object:AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Sites open the station detail, everything else the lake detail
                if (lakeList[position].type == "site"){
                    MonitorNavigator.newIntent(this@LakeRealWatchActivity)
                        .putInt("id",lakeList[position].id)
                        .to(StationDetailActivity::class.java)
                        .launch()
                }else{
                    MonitorNavigator.newIntent(this@LakeRealWatchActivity)
                        .putSerializable("data",lakeList[position])
                        .to(LakeDetailActivity::class.java)
                        .launch()
                }
            }
        })
    }

    @OnClick(R.id.btn_query)
    fun query(){
        // mContext must be a LifecycleOwner, or the cast throws before any request is made.
        RxHttpScope(mContext as LifecycleOwner).launch {
            val response =  RxHttp
                .get("/phone/map/water/body/getAll")
                .add("name",edt_query.text.toString())
                .toParser(LakeDetailListParser())
                .await()

            // An empty reply still goes on to clear the list, so the toast appears over an empty
            // list rather than the old rows.
            if (response.isEmpty()){
                ToastUtils.showShort("暂无数据")
            }
            lakeList.clear()
            lakeList.addAll(response)
            mAdpater!!.refresh(lakeList)
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_lake_real_watch
    }
}
