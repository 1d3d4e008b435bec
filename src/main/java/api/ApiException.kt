/*
 * Turns any failure of a server call into one exception type with a numeric code.
 */
package api

import retrofit2.HttpException

/**
 * A failed call to a server: an HTTP error, a reply whose code is not 0, or no answer at all
 * (code -1).
 */
class ApiException(val code: Int, message: String?, cause: Throwable? = null) : Exception(message, cause) {
    companion object {
        /**
         * An ApiException passes through unchanged, so wrapping twice never nests; an HTTP error
         * keeps its status code.
         */
        fun from(e: Throwable): ApiException = when (e) {
            is ApiException -> e
            is HttpException -> ApiException(e.code(), e.message(), e)
            else -> ApiException(-1, e.message, e)
        }
    }
}
