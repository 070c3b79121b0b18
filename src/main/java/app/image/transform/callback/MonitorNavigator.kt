/*
 * Each newIntent call wraps one fresh Intent. The put methods and to() all change that Intent and
 * return the same builder so calls chain, and launch() starts it.
 */
package app.image.transform.callback

import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * Builds an intent step by step: newIntent(context), the extras, to(screen), then launch() starts it
 * from context.
 */
class MonitorNavigator private constructor(private val context: Context?) {
    private val intent = Intent()

    fun putInt(key: String, value: Int): MonitorNavigator {
        intent.putExtra(key, value)
        return this
    }

    fun putString(key: String, value: String?): MonitorNavigator {
        intent.putExtra(key, value)
        return this
    }

    fun putSerializable(key: String, value: Serializable?): MonitorNavigator {
        intent.putExtra(key, value)
        return this
    }

    fun to(clazz: Class<*>): MonitorNavigator {
        // Both to() and launch() require a non-null context, so a null context throws here rather
        // than in newIntent.
        intent.setClass(context!!, clazz)
        return this
    }

    fun launch() {
        context!!.startActivity(intent)
    }

    companion object {
        fun newIntent(context: Context?): MonitorNavigator = MonitorNavigator(context)
    }
}
