// Stand-in for the framework's element event dispatch (the framework is not served): an event runs
// the element's listeners, then its parents' for the events that bubble, until one stops it.
package io.dcloud.uniapp.runtime

internal object ElementEvents {
    private val bubbling = setOf("click", "tap", "longpress", "touchstart", "touchmove", "touchend", "touchcancel")

    fun dispatch(element: UniElementImpl, type: String, event: UniEvent) {
        if (!event.dispatched) event.target = element
        val bubbles = event.bubbles || type in bubbling
        var node: UniElementImpl? = element
        while (node != null) {
            val listeners = node.listeners[type]
            if (listeners != null) {
                event.currentTarget = node
                for (wrapper in listeners.toList()) {
                    if (wrapper.isValid()) wrapper.invoke(event)
                }
            }
            if (!bubbles || event.stopped) break
            node = node.parent
        }
    }
}
