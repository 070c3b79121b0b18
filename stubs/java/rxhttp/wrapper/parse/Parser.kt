// Small replacement for RxHttp: the parser type; turns an OkHttp response into the caller's result.
package rxhttp.wrapper.parse

interface Parser<T> {
    fun onParse(response: okhttp3.Response): T
}
