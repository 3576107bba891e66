package app.events

import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uts.UniCallbackWrapper

/**
 * Listeners of one app keyed by event type. When async is false, a dispatch from another thread
 * runs the listeners on the DOM queue.
 */
open class EventRegistry(protected val appid: String, private val async: Boolean) {
    private val listeners: MutableMap<String, MutableList<UniCallbackWrapper>> = mutableMapOf()

    fun addListener(event: String, function: Function1<Any?, Unit>): UniCallbackWrapper {
        val wrapper = UniCallbackWrapper(function)
        wrapper.args = io.dcloud.uts.Map<String, Any?>().set("eventType", event)
        listeners.getOrPut(event) { mutableListOf() }.add(wrapper)
        return wrapper
    }

    /**
     * Returns whether a live listener took the event.
     */
    fun dispatch(type: String, data: Any?): Boolean {
        val wrappers = listeners[type]?.filter { it.isValid() } ?: return false
        if (wrappers.isEmpty()) return false
        val run = { wrappers.forEach { it.invoke(data) } }
        val queue = UniSDKEngine.getQueueManager()
        if (async || queue.isOnDomThread) run() else queue.runOnDomQueue { run() }
        return true
    }

    fun removeEventListener(callbackWrapper: UniCallbackWrapper) {
        callbackWrapper.off()
        listeners[callbackWrapper.args?.get("eventType") as? String]?.remove(callbackWrapper)
    }

    fun removeEventListener(event: String, callbackWrapper: UniCallbackWrapper) {
        callbackWrapper.off()
        listeners[event]?.remove(callbackWrapper)
    }

    fun destroy() {
        listeners.values.flatten().forEach { it.off() }
        listeners.clear()
    }
}
