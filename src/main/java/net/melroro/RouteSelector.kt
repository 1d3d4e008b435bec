package net.melroro

import app.thread.HexCodec
import device.info.RouteDatabase
import http.Address
import http.CallEventListener
import http.HttpCall
import http.RequestUrl
import http.Route
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Walks the proxies for one address; routes that failed earlier wait in postponedRoutes and still
 * count towards hasNext.
 */
class RouteSelector(
        val address: Address,
        val routeDatabase: RouteDatabase,
        val call: HttpCall,
        val eventListener: CallEventListener
) {
    /* State for negotiating the next proxy to use. */
    var proxies = emptyList<Proxy>()
    var nextProxyIndex = 0

    /* State for negotiating the next socket address to use. */
    var inetSocketAddresses = emptyList<InetSocketAddress>()

    /* State for negotiating failed routes */
    val postponedRoutes = mutableListOf<Route>()

    init {
        // The proxy list is built here so hasNext is already correct on its first call.
        resetNextProxy(address.url, address.proxy)
    }

    /** Returns true if there's another route to attempt. Every address has at least one route.  */
    fun hasNext(): Boolean = hasNextProxy() || postponedRoutes.isNotEmpty()

    fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

    private fun resetNextProxy(url: RequestUrl, proxy: Proxy?) {
        proxies = when {
            proxy != null -> listOf(proxy) // An explicitly configured proxy is the only one tried.
            else -> {
                val uri = url.toUri()
                if (uri.host == null) {
                    // Without a host no proxy can be selected, so connect directly.
                    HexCodec.immutableListOf(Proxy.NO_PROXY)
                } else {
                    val proxiesOrNull = address.proxySelector.select(uri)
                    when {
                        // A null or empty selector result falls back to a direct connection, so
                        // proxies is never empty.
                        proxiesOrNull.isNullOrEmpty() -> HexCodec.immutableListOf(Proxy.NO_PROXY)
                        else -> HexCodec.toImmutableList(proxiesOrNull)
                    }
                }
            }
        }
        // Iteration restarts at the first proxy whenever the list is rebuilt.
        nextProxyIndex = 0
    }

    /**
     * A batch of routes taken in order; next throws NoSuchElementException once every route has
     * been returned.
     */
    class Selection(
            val routes: List<Route>
    ) {
        var nextIndex = 0

        operator fun hasNext(): Boolean = nextIndex < routes.size

        operator fun next(): Route {
            if (!hasNext()) throw NoSuchElementException()
            return routes[nextIndex++]
        }
    }
}
