package com.pritetia.kotlinbase.ui

import android.widget.TextView
import com.pritetia.kotlinbase.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class RequestErrorTest : AppTest() {
    private fun toastAfterMainScreenLoads(): String? {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { ShadowToast.getLatestToast() != null }
        return toast()
    }

    /** The map tab's requests, refused by the server, toast its message; with the server stopped, the network failure. */
    @Test
    fun aFailedRequestToastsTheServersMessageOrTheNetworkFailure() {
        assertEquals("请先登录", toastAfterMainScreenLoads())
        ShadowToast.reset()
        server.stop()
        assertEquals("网络连接失败", toastAfterMainScreenLoads())
    }
}
