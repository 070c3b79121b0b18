// Small replacement for RxHttp: GET (query parameters) or JSON POST requests against the base URL, over OkHttp + Gson.
package rxhttp.wrapper.param

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class RxHttp private constructor(private val method: String, private val url: String) {
    private val params = JsonObject()
    private val headers = Headers.Builder()
    private var assemblyEnabled = true

    /** A query parameter for get, a JSON field for postJson; lists and objects become JSON. */
    fun add(key: String, value: Any?): RxHttp {
        params.add(key, gson.toJsonTree(value))
        return this
    }

    /** Adds every field of a JSON object string. */
    fun addAll(jsonObject: String): RxHttp {
        for ((key, value) in JsonParser.parseString(jsonObject).asJsonObject.entrySet()) params.add(key, value)
        return this
    }

    /** false: the hook set in [onParamAssembly] is skipped for this request. */
    fun setAssemblyEnabled(enabled: Boolean): RxHttp {
        assemblyEnabled = enabled
        return this
    }

    fun addHeader(name: String, value: String): RxHttp {
        headers.add(name, value)
        return this
    }

    internal fun buildRequest(): Request {
        if (assemblyEnabled) onParamAssembly?.invoke(this)
        val full = if (url.startsWith("http://") || url.startsWith("https://")) url
        else baseUrl.trimEnd('/') + "/" + url.trimStart('/')
        val builder = Request.Builder().headers(headers.build())
        if (method == "GET") {
            val httpUrl = full.toHttpUrl().newBuilder()
            for ((key, value) in params.entrySet()) {
                if (value.isJsonNull) continue
                httpUrl.addQueryParameter(key, if (value.isJsonPrimitive) value.asString else value.toString())
            }
            builder.url(httpUrl.build()).get()
        } else {
            builder.url(full).post(params.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
        return builder.build()
    }

    companion object {
        private val gson = Gson()
        internal val client = OkHttpClient()

        /** The base URL that relative paths (with or without a leading slash) are resolved against. */
        @JvmStatic
        var baseUrl: String = ""

        /** Runs on every request whose assembly is enabled, just before it is sent (the app adds headers here). */
        @JvmStatic
        var onParamAssembly: ((RxHttp) -> Unit)? = null

        @JvmStatic
        fun get(url: String): RxHttp = RxHttp("GET", url)

        @JvmStatic
        fun postJson(url: String): RxHttp = RxHttp("POST", url)
    }
}
