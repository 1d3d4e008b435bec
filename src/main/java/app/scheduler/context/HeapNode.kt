/*
 * Lets a node record its owning heap and array slot.
 */
package app.scheduler.context

@PublishedApi
internal interface HeapNode {
    var heap: PriorityHeap<*>?
    var index: Int
}
