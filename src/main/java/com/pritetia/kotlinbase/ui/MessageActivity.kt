/*
 * Lists the user's messages in rv_msg, with pull-to-refresh and load-more from refreshLayout,
 * using entries built in code. initEventAndData sets the title, wires the adapter and listeners,
 * then loads page 1. messageList is shared by the adapter and the loaders and is edited in place,
 * while pageIndex tracks the last page requested. Refresh resets both before reloading page 1, and
 * load-more raises the page and appends.
 */
package com.pritetia.kotlinbase.ui

import com.pritetia.kotlinbase.adapter.CommonAdapter
import com.pritetia.kotlinbase.adapter.CommonViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.event.MessageDetail
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity :BaseActivity(){

    // Set in initRefresh; dataClear and initData use it with !!, so initRefresh has to run first.
    private var mAdpater: CommonAdapter<MessageDetail>? =null

    override fun initEventAndData() {

        title!!.text = "我的消息"

        initRefresh()
        initData(1)
    }

    // Load-more increments this before loading, so the first load-more asks for page 2.
    private var pageIndex = 1

    private var messageList:MutableList<MessageDetail> = mutableListOf()
    fun initRefresh(){

        rv_msg.adapter = object:CommonAdapter<MessageDetail>(messageList,R.layout.item_message){

            override fun onBindViewHolder(holder: CommonViewHolder?, t: MessageDetail?, position: Int) {
                holder!!.text(R.id.tv_desc,t!!.desc)
                holder.text(R.id.tv_time,t.time)
            }
        }.also { mAdpater = it  }

        refreshLayout.setOnRefreshListener(object:OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // dataClear resets pageIndex to 1 and empties the list, so this reload leaves four
                // rows.
                dataClear()
                initData(pageIndex)
            }
        })
        refreshLayout.setOnLoadMoreListener(object: OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // After page 1 and one load-more, pageIndex is 2 and the list grows from four rows
                // to eight.
                pageIndex++
                initData(pageIndex)
            }
        })
    }

    private fun dataClear(){
        pageIndex = 1
        messageList.clear()
        mAdpater!!.refresh(messageList)
    }

    // Four fixed sample messages are appended on every call, so each page adds four: 4, 8, 12.
    private fun initData(page:Int){
        messageList.add(MessageDetail("南湖连通渠由轻重黑臭转为重度黑臭，请注意！","2020-08-01 15：00"))
        messageList.add(MessageDetail("南湖连通渠由轻重黑臭转为重度黑臭，请注意！","2020-08-01 15：00"))
        messageList.add(MessageDetail("南湖连通渠由轻重黑臭转为重度黑臭，请注意！","2020-08-01 15：00"))
        messageList.add(MessageDetail("南湖连通渠由轻重黑臭转为重度黑臭，请注意！","2020-08-01 15：00"))
        // This snapshot holds the list after the appends, and the page 1 branch refills
        // messageList from it, so the rows stay the same.
        val temp:MutableList<MessageDetail> = mutableListOf()
        temp.addAll(messageList)
        // page only chooses which indicator to stop: load-more for later pages, and refresh for
        // page 1, including the first load.
        if (page>1){
            mAdpater!!.refresh(messageList)
            refreshLayout.finishLoadMore()
        }else{
            messageList.clear()
            messageList.addAll(temp)
            mAdpater!!.refresh(messageList)
            refreshLayout.finishRefresh()
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_message
    }
}
