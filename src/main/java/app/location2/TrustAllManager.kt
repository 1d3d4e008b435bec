/*
 * Forwards every client and server certificate check, and the accepted-issuer list, to the
 * platform's default X509 trust manager, so a chain passes or throws as it would there.
 */
package app.location2

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class TrustAllManager : X509TrustManager {
    /**
     * Built once per instance: a null KeyStore makes the factory use the default trust store, and
     * first() throws if it yields no X509 manager.
     */
    private val platformTrustManager: X509TrustManager = run {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out java.security.cert.X509Certificate>?, authType: String?) {
        platformTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out java.security.cert.X509Certificate>?, authType: String?) {
        platformTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<out java.security.cert.X509Certificate> = platformTrustManager.acceptedIssuers
}
