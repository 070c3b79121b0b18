/*
 * Declares three callbacks that take the current activity and a target class, and onError also
 * receives the thrown error.
 */
package app.image.transform.callback

import android.app.Activity

interface ActivityFlowCallback {
    fun onBefore(currentActivity: Activity, toClass: Class<*>)
    fun onError(currentActivity: Activity, toClass: Class<*>, error: Throwable)
    fun onNext(currentActivity: Activity, toClass: Class<*>)
}
