package app.widget.picker

import android.app.Activity
import com.blankj.utilcode.util.PermissionUtils

object PermissionHelper {
    /**
     * Asks for permissions (they must be declared in the manifest) and runs onGranted once all are
     * granted; a refusal does nothing.
     */
    fun requestPermission(activity: Activity, permissions: Array<String>, onGranted: () -> Unit) {
        PermissionUtils.permission(*permissions)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    onGranted.invoke()
                }

                override fun onDenied() {
                }
            })
            .request()
    }
}
