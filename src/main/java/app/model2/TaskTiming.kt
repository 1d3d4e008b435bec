/*
 * Holds a task index together with the timestamp recorded for it.
 */
package app.model2

class TaskTiming(val index: Int, val timestamp: Long)
