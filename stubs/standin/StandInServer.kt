// Stand-in servers: one HTTP server on this machine for the app's outside servers (see README, stubs/).
package standin

import com.selvoro.receitasmobile.core.ServerSettings
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/** One request as a stand-in sees it: [path] is what follows the original host. */
class StandInRequest(
    val method: String,
    val host: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
)

class StandInResponse(
    val status: Int = 200,
    val body: ByteArray = ByteArray(0),
    val contentType: String = "application/json",
    val headers: Map<String, String> = emptyMap(),
) {
    constructor(status: Int, text: String, contentType: String = "application/json") :
        this(status, text.toByteArray(), contentType)
}

/**
 * Routes each request by its first path segment, the original host that [ServerSettings] kept there,
 * to the handler registered for that host.
 */
object StandInServer {

    private val handlers = ConcurrentHashMap<String, (StandInRequest) -> StandInResponse>()
    private var server: HttpServer? = null
    private var lastPort = 0

    /** Registers [handler] for each of [hosts]; a later registration of a host replaces the earlier. */
    fun register(vararg hosts: String, handler: (StandInRequest) -> StandInResponse) {
        hosts.forEach { handlers[it] = handler }
    }

    /**
     * Starts the server once (on [port]; 0 = the port of an earlier start, else any free one, so that
     * clients built before a stop still reach it) and points [ServerSettings] at it.
     */
    @Synchronized
    fun start(port: Int = 0): Int {
        server?.let { return it.address.port }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", if (port == 0) lastPort else port), 0)
        lastPort = http.address.port
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        http.start()
        server = http
        System.setProperty(ServerSettings.PROPERTY, "127.0.0.1:${http.address.port}")
        return http.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty(ServerSettings.PROPERTY)
    }

    private fun serve(exchange: HttpExchange) {
        val raw = exchange.requestURI.rawPath.removePrefix("/")
        val host = raw.substringBefore('/')
        val request = StandInRequest(
            method = exchange.requestMethod,
            host = host,
            path = "/" + raw.substringAfter('/', ""),
            query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to
                    java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            },
            headers = exchange.requestHeaders.mapValues { it.value.firstOrNull().orEmpty() },
            body = exchange.requestBody.readBytes().toString(Charsets.UTF_8),
        )
        val response = handlers[host]?.invoke(request) ?: StandInResponse(404, "{\"error\":\"no stand-in for $host\"}")
        response.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        if (response.body.isNotEmpty()) exchange.responseBody.write(response.body)
    }
}
