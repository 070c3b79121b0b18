/*
 * Shows a centered confirmation dialog for logging out. Cancel only closes it, while confirm
 * removes the stored token from SPUtils, logs whether a token is still present with its value
 * masked, and then calls App.exitApp.
 */
package com.pritetia.kotlinbase.myview

import android.app.Activity
import com.pritetia.kotlinbase.util.CommonUtils
import com.pritetia.kotlinbase.util.Constants
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pritetia.kotlinbase.app.App
import com.weilan.watermap.R
import kotlinx.android.synthetic.main.pop_logout.view.*

class LogoutPop(context: Activity) : CenterPopupView(context) {
    private var mContext = context

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_logout
    }

    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * 0.85f).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        //取消按钮
        btn_cancel.setOnClickListener {
            dismiss()
        }

        //确认退出
        btn_confirm.setOnClickListener {
            // The token is removed before the log line, so the check reports whether
            // CommonUtils.getToken still yields one afterwards; an empty result logs nothing after
            // the equals sign and anything else logs only asterisks.
            SPUtils.getInstance().remove(Constants.TOKEN)
            // 不在日志中输出令牌内容
            LogUtils.e(
                "Token=${if (CommonUtils.getToken().isNullOrEmpty()) "" else "***"}"
            )
            App.exitApp()
        }
    }
}
