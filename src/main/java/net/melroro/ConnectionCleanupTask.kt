package net.melroro

import app.thread.HexCodec
import concurrent.Task

@Suppress("SynchronizeOnThis")
class ConnectionCleanupTask(val pool: ConnectionPool, name: String) : Task(name, true) {
    /**
     * Returns nanoseconds until the next run, 0 to run again at once, or -1 when the pool holds no
     * connections.
     */
    override fun cleanup(): Long {
        val pool: ConnectionPool = pool
        val now: Long = System.nanoTime()

        var inUseConnectionCount = 0
        var idleConnectionCount = 0
        var longestIdleConnection: net.melroro.Connection? = null
        // Starting at Long.MIN_VALUE means the first idle connection found always becomes the
        // longest idle one.
        var longestIdleDurationNs = Long.MIN_VALUE

        // Find either a connection to evict, or the time that the next eviction is due.
        for (connection in pool.connections) {
            // Idle state is read under the connection's own lock so it cannot change while this
            // connection is being counted.
            synchronized(connection) {
                // If the connection is in use, keep searching.
                if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                    inUseConnectionCount++
                } else {
                    idleConnectionCount++

                    // Remember the connection that has been idle the longest.
                    val idleDurationNs = now - connection.idleAtNs
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleDurationNs = idleDurationNs
                        longestIdleConnection = connection
                    }
                }
            }
        }

        when {
            longestIdleDurationNs >= pool.keepAliveDurationNs || idleConnectionCount > pool.maxIdleConnections -> {
                // We've found a connection to evict. Remove it from the list, then close it below (outside
                // of the synchronized block).

                val connection = longestIdleConnection!!

                synchronized(connection) {
                    if (connection.calls.isNotEmpty()) return 0L // No longer idle.
                    // The sum equals now only if idleAtNs is unchanged since the scan; if it
                    // changed, returning 0 makes the next run rescan.
                    if (connection.idleAtNs + longestIdleDurationNs != now) return 0L // No longer oldest.
                    // Blocks new exchanges on a connection that is about to be closed.
                    connection.noNewExchanges = true
                    pool.connections.remove(longestIdleConnection)
                }

                // Closing happens outside the lock so a slow close never holds the connection's
                // monitor.
                HexCodec.closeQuietly(connection.socket!!)

                // Clean up the connection pool if we just evicted its last connection.
                if (pool.connections.isEmpty()) pool.taskQueue.cancelAll()

                // Clean up again immediately.
                return 0L
            }

            idleConnectionCount > 0 -> {
                // A connection will be ready to evict soon.
                return pool.keepAliveDurationNs - longestIdleDurationNs
            }

            inUseConnectionCount > 0 -> {
                // All connections are in use. It'll be at least the keep alive duration 'til we run
                // again.
                return pool.keepAliveDurationNs
            }

            else -> {
                // No connections, idle or in use.
                return -1
            }
        }
    }
}
