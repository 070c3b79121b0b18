/*
 * Picks the toast text for a request failure, falling back to the throwable's message, then its
 * toString.
 */
package com.pritetia.kotlinbase.util

import com.pritetia.kotlinbase.parser.ServerException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * The toast text for a failed request.
 */
object ErrorMessages {
    /**
     * SocketTimeoutException is an IOException, so its branch must come before the IOException
     * one.
     */
    fun errorMsg(e: Throwable): String = when (e) {
        is ServerException -> e.message ?: "请求失败"
        is SocketTimeoutException -> "网络连接超时"
        is IOException -> "网络连接失败"
        else -> e.message ?: e.toString()
    }
}
