/*
 * Splash screen that, on first use, shows a StatementPopup that cannot be dismissed by an outside
 * tap or the back key, and moves on only when the popup's callback fires. That callback stores
 * isFirstUse as false in SPUtils, so later starts skip the popup and go straight to the delayed
 * jump to LoginActivity.
 */
package com.pritetia.kotlinbase.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import app.image.transform.callback.MonitorNavigator
import com.pritetia.kotlinbase.myview.StatementPopup
import com.weilan.watermap.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirstActivity : AppCompatActivity() {

    private val DELAY_TIME = 2000L
    private var skipJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)

        showStatement()
    }

    private fun showStatement() {
        val isFirst =
            SPUtils.getInstance().getBoolean("isFirstUse", true)
        // getBoolean falls back to true, so a fresh install with no stored key shows the popup.
        if (isFirst) {
            XPopup.Builder(this)
                // 设置点击外部是否可取消
                .dismissOnTouchOutside(false) // 按下返回键是否消失
                .dismissOnBackPressed(false)
                .asCustom(StatementPopup(this,{
                    // The flag is stored before skipTo starts the delay, so leaving the screen
                    // during the wait still counts as accepted and the popup is not shown again.
                    SPUtils.getInstance().put(
                        "isFirstUse",
                        false
                    )
                    skipTo()
                }))
                .show()
        } else {
            skipTo()
        }
    }
      fun skipTo() {
        // Waits DELAY_TIME (2000 ms), then opens LoginActivity and finishes this screen.
        // GlobalScope is not tied to this activity's lifecycle, so onDestroy cancels the wait.
        skipJob = GlobalScope.launch(Dispatchers.Main) {
            delay(DELAY_TIME)
            MonitorNavigator
                .newIntent(this@FirstActivity)
                .to(LoginActivity::class.java)
                .launch()
            finish()
        }

    }

    override fun onDestroy() {
        skipJob?.cancel()
        super.onDestroy()
    }
}
