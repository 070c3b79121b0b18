package com.pritetia.kotlinbase.parser

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritetia.kotlinbase.network.Response
import rxhttp.wrapper.parse.Parser
import java.lang.reflect.ParameterizedType

/**
 * Parses the backend's envelope {"code","message","data"} and returns its data as the T named by the
 * subclass (`object : BaseResultParser<List<LakeDetail>>() {}`). Any code but "200" throws [ServerException].
 */
abstract class BaseResultParser<T> : Parser<T> {
    private val type = TypeToken.getParameterized(
        Response::class.java,
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    ).type

    override fun onParse(response: okhttp3.Response): T {
        val body = response.body?.string().orEmpty()
        val result: Response<T> = runCatching { Gson().fromJson<Response<T>>(body, type) }.getOrNull()
            ?: throw ServerException(response.code.toString(), response.message)
        if (result.code != "200") throw ServerException(result.code, result.message)
        return result.data
    }
}

/** The server answered with an error code; message is the server's message. */
class ServerException(val code: String?, message: String?) : RuntimeException(message)
