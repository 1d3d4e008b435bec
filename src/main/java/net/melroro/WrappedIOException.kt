/*
 * Unchecked wrapper for an IOException; lastException starts as the first and can be replaced.
 */
package net.melroro

import java.io.IOException

class WrappedIOException(val firstException: IOException) : RuntimeException(firstException) {
    var lastException = firstException
}
