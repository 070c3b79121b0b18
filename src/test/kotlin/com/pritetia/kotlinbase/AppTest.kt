package com.pritetia.kotlinbase

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.amap.api.maps2d.MapsInitializer
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pritetia.kotlinbase.util.CommonUtils
import com.pritetia.kotlinbase.util.Constants
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp

/**
 * Base of the Robolectric tests: a fresh backend replacement on a free loopback port for each test,
 * with the app's base URL setting pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: BackendServer

    @Before
    fun startServer() {
        // utilcodex keeps its preferences and the app its lake cache in static fields, which outlive a test
        SPUtils.getInstance().clear()
        CommonUtils.cacheLakeRiver.clear()
        // the map SDK's own servers can't be reached from the tests
        MapsInitializer.setNetworkEnable(false)
        server = BackendServer.start(0)
        RxHttp.baseUrl = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stopServer() = server.stop()

    /** The backend replacement's stored data, for a test to change rows in. */
    fun db() = BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(server) as JsonObject

    /** Runs the main looper until [done] holds (network answers arrive from another thread). */
    fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    /** Taps [v], then runs the main looper (ButterKnife drops a second tap until it ran). */
    fun click(v: View) {
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Text of the latest toast, after the main looper ran (utilcodex puts it in the toast's own view). */
    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** Logs in to the backend as the seed's user and stores the token as LoginActivity does. */
    fun signIn() {
        val body = """{"username":"admin","password":"123456"}""".toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder().url(RxHttp.baseUrl + "login").post(body).build())
            .execute().body!!.string()
        val token = JsonParser.parseString(answer).asJsonObject["data"].asJsonObject["jwtToken"].asString
        SPUtils.getInstance().put(Constants.TOKEN, token)
    }
}
