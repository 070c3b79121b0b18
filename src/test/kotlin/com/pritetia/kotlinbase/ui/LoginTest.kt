/*
 * Exercises LoginActivity. A correct login stores the token and the user fields and opens
 * MainActivity. Blank fields stop locally with a field error and send nothing. A wrong password
 * shows the server's message, and a token already stored skips the form.
 */
package com.pritetia.kotlinbase.ui

import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.pritetia.kotlinbase.AppTest
import com.pritetia.kotlinbase.util.Constants
import com.weilan.watermap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class LoginTest : AppTest() {

    private fun tryLogin(a: LoginActivity, user: String, pwd: String) {
        a.findViewById<EditText>(R.id.edt_user).setText(user)
        a.findViewById<EditText>(R.id.edt_pwd).setText(pwd)
        a.findViewById<android.view.View>(R.id.btn_login).performClick()
        // Runs the main looper once after the tap; answers from the network still need waitUntil.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun rightAccountStoresTheUserAndOpensMain() {
        // Marks the app as already used, so FirstActivity leads to the login screen.
        SPUtils.getInstance().put("isFirstUse", false)
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        // Advances two seconds so FirstActivity's delayed start of the next screen runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        tryLogin(login, "admin", "123456")
        waitUntil { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // Only checks that a token longer than eight characters was stored, not its value.
        assertTrue(SPUtils.getInstance().getString(Constants.TOKEN).length > 8)
        assertEquals("管理员", SPUtils.getInstance().getString(Constants.USERNAME))
        assertEquals("系统管理员,监测员", SPUtils.getInstance().getString(Constants.USERROLE))
    }

    @Test
    fun blankFieldsStopAtTheirErrorWrongPasswordShowsTheServerMessageStoredTokenSkips() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A user name of a single space counts as blank.
        tryLogin(a, " ", "123456")
        assertEquals("请填写账户", a.findViewById<EditText>(R.id.edt_user).error)
        tryLogin(a, "admin", "")
        assertEquals("请填写密码", a.findViewById<EditText>(R.id.edt_pwd).error)
        // The wait gives any request time to answer, so the absence of a toast shows nothing was
        // sent.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertNull("nothing sent", ShadowToast.getLatestToast())

        tryLogin(a, "admin", "654321")
        waitUntil { ShadowToast.getLatestToast() != null }
        // utilcodex shows its text in a toast view of its own
        assertEquals("用户名或密码错误", toast())
        assertNull(shadowOf(a).nextStartedActivity)

        signIn()
        // With a token already stored, a new LoginActivity opens MainActivity at once and finishes
        // itself.
        val later = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertTrue(later.isFinishing)
    }
}
