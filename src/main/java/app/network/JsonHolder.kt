/*
 * Holds one Gson instance that both Retrofit service converters share.
 */
package app.network

import com.google.gson.Gson

object JsonHolder {
    val gson: Gson = Gson()
}
