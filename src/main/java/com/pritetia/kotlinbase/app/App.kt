package com.pritetia.kotlinbase.app

import android.app.Application
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.pritetia.kotlinbase.util.CommonUtils
import com.weilan.watermap.R
import rxhttp.wrapper.param.RxHttp

/**
 * The application: utilcodex, the backend base URL and the token header on every request
 * except those with setAssemblyEnabled(false).
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        RxHttp.baseUrl = getString(R.string.base_url)
        RxHttp.onParamAssembly = { it.addHeader("token", CommonUtils.getToken()) }
    }

    companion object {
        /** Finishes every activity; never System.exit. */
        fun exitApp() {
            ActivityUtils.finishAllActivities()
        }
    }
}
