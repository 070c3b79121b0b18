// Small replacement for RxHttp: toParser(parser).await() runs the request on OkHttp off the main thread.
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser

fun <T> RxHttp.toParser(parser: Parser<T>): Await<T> = Await(this, parser)

class Await<T>(private val rxHttp: RxHttp, private val parser: Parser<T>) {
    /** Returns the parser's result, or throws the network or parser exception. */
    suspend fun await(): T = withContext(Dispatchers.IO) {
        RxHttp.client.newCall(rxHttp.buildRequest()).execute().use { parser.onParse(it) }
    }
}
