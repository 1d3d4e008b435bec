/*
 * Declares one contract for supplying a TaskTiming value on demand.
 */
package app.provider

import app.model2.TaskTiming

interface DataSource {

    fun getSource() : TaskTiming

}
