/*
 * getClient() creates a DefaultLocationService on its first call, then returns that same instance;
 * Payload holds a nullable message.
 */
package app.video

import app.location.DefaultLocationService

open class ClientHolder {
    val lazyClient = lazy {
        DefaultLocationService()
    }

    fun getClient(): DefaultLocationService = lazyClient.value

    class Payload {
        var message: String? = null
    }
}
