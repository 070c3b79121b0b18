/*
 * Runs coroutines on the main thread and sends any uncaught exception to a replaceable onError
 * callback, which by default shows a toast built by ErrorMessages. The secondary constructor
 * watches the given lifecycle and, when the chosen event arrives (ON_DESTROY by default), cancels
 * the most recently launched job and unregisters itself. Each launch also finishes any refresh or
 * load-more still running on the optional RefreshLayout.
 */
package com.pritetia.kotlinbase.network

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.pritetia.kotlinbase.util.ErrorMessages
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class RxHttpScope {
    private val exceptionHandler = ExceptionHandler()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later launch calls still
     * run.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + exceptionHandler + SupervisorJob())
    /**
     * Holds only the last launched job, so onCancel stops that one while earlier launches keep
     * running.
     */
    var job: Job? = null
    /**
     * Setting this to null makes catch_ drop uncaught exceptions without any message.
     */
    var onError: ((Throwable) -> Unit)? = ShowErrorToast
    private var mRefreshLayout : RefreshLayout?=null
    constructor()


    constructor(lifecycleOwner: LifecycleOwner, mRefreshLayout: RefreshLayout?=null,lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) :this(){
        if (mRefreshLayout!=null){
            this.mRefreshLayout = mRefreshLayout
        }
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (lifeEvent == event) {
                    this@RxHttpScope.onCancel()
                    lifecycleOwner.lifecycle.removeObserver(this)
                }
            }
        })
    }
    private object ShowErrorToast : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            ToastUtils.showShort(ErrorMessages.errorMsg(e))
        }
    }

    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            catch_(exception)
        }
    }

    /**
     * 将协程中未捕获的异常交给 onError 处理
     */
    private fun catch_(e: Throwable) {
        onError?.invoke(e)
    }
    /**
     * 请求开始时关闭下拉刷新
     */
    private fun closeRefreshLayout(){
        mRefreshLayout?.apply {
            if(isRefreshing){
                finishRefresh()
            }
        }
        mRefreshLayout?.apply {
            if(isLoading){
                finishLoadMore()
            }
        }
    }
    private fun onCancel() {
        job?.cancel()
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) : Job {
        return coroutineScope.launch(block = block).also {
            job = it
            // Runs right after the coroutine is started, not when its block finishes.
            closeRefreshLayout()
        }
    }
}
