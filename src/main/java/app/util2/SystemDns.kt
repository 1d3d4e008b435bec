/*
 * Resolves host names for OkHttp through the platform resolver, returning every address
 * InetAddress reports.
 */
package app.util2

import app.scheduler.context.Symbol
import com.chad.library.adapter.base.BaseQuickAdapter
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

class SystemDns() : Dns {

    /**
     * The adapter argument is ignored, so this behaves like the no-argument constructor.
     */
    constructor(baseQuickAdapter: BaseQuickAdapter<*, *>) : this()

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val allByName = InetAddress.getAllByName(hostname)
            return allByName.toList()
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    companion object {
        @JvmField
        var lastLookupTime: Long = 0L

        @JvmField
        val NO_VALUE = Symbol("NO_VALUE")

        @JvmField
        val NO_DECISION = Symbol("NO_DECISION")
    }
}
