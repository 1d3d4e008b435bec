package app.location2

import http.HttpClient
import tls.DefaultHostnameVerifier
import java.security.SecureRandom
import javax.net.ssl.SSLContext

object SslClientHolder {
    /**
     * The client is built once, on the first read of client.value.
     */
    val client = lazy {
        val builder = HttpClient.Builder()
        val trustAllManager = TrustAllManager()
        val trustAll = arrayOf(trustAllManager)
        // The same TrustAllManager instance is used both for the context and for the builder, so
        // the two stay consistent.
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustAll, SecureRandom())
        builder.sslSocketFactory(sslContext.socketFactory, trustAllManager)
        val hostnameVerifier = DefaultHostnameVerifier
        // A changed verifier invalidates the cached route database.
        if (hostnameVerifier != builder.hostnameVerifier) builder.routeDatabase = null
        builder.hostnameVerifier = hostnameVerifier
        HttpClient(builder)
    }
}
