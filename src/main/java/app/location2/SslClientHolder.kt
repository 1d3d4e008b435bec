/*
 * Holds a Lazy that builds one OkHttpClient when its value is first read, with TLS sockets from an
 * SSLContext that checks certificates through a TrustAllManager.
 */
package app.location2

import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import java.security.SecureRandom
import javax.net.ssl.SSLContext

object SslClientHolder {
    val client = lazy {
        val builder = OkHttpClient.Builder()
        val trustAllManager = TrustAllManager()
        val trustAll = arrayOf(trustAllManager)
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustAll, SecureRandom())
        // The same manager instance goes to the context and to OkHttp, so both check certificates
        // alike.
        builder.sslSocketFactory(sslContext.socketFactory, trustAllManager)
        val hostnameVerifier = OkHostnameVerifier
        // A changed verifier invalidates the cached route database.
        builder.hostnameVerifier(hostnameVerifier)
        builder.build()
    }
}
