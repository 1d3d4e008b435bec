/*
 * Defines a context element registered under HandlerElement.Key whose dispatch does nothing.
 */
package app.scheduler

import element.AbstractKeyedElement
import scheduling.HandlerElement

internal class PreHandler : AbstractKeyedElement(HandlerElement.Key), HandlerElement {
    override fun dispatch() {
    }
    @Volatile
    private var _preHandler: Any = this
}
