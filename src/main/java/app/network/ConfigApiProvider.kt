package app.network

import com.transsion.weather.data.http.ConfigServiceApi
import q7.x_2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ConfigApiProvider {
    val configLazy = lazy {
        c8.b_2().apply {
            // logging level
            c = 4
        }
    }

    /**
     * A single client is shared by both APIs, so both use the same timeouts and header
     * interceptor.
     */
    val httpClient: x_2 by lazy {
        x_2(x_2.a_2().apply {
            val verifier = b8.d_2.a
            if (verifier != r) {
                y = null
            }
            r = verifier
            // Connect, read and write timeouts are set in that order: 10, 30 and 10 seconds.
            u = r7.b_2.b(10L)
            v = r7.b_2.b(30L)
            w = r7.b_2.b(10L)
            // Every request through this client gets the extra headers and is subject to the
            // traffic check.
            c.add(RequestHeaderInterceptor())
        })
    }

    /**
     * Config API (test endpoint).
     */
    val configApi: ConfigServiceApi = Retrofit.Builder()
        .baseUrl("https://test-cdn.example/")
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create(JsonHolder.gson))
        .build()
        .create(ConfigServiceApi::class.java)

    /**
     * Content API (CDN endpoint).
     */
    val contentApi: ConfigServiceApi = Retrofit.Builder()
        .baseUrl("https://cdn-content.example/")
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create(JsonHolder.gson))
        .build()
        .create(ConfigServiceApi::class.java)
}
