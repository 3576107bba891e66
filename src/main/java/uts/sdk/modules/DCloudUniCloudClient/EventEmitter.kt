/*
 * Keeps a map from event name to its callback list: on adds a callback once, off removes it, and
 * emit calls each callback registered under that name in the order they were added.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

typealias EventCallback<T> = (arg: T) -> Any

open class EventEmitter<T> {
    open var callbacks: Map<String, UTSArray<EventCallback<T>>> = Map()

    open fun on(eventName: String, callback: EventCallback<T>) {
        if (callbacks.has(eventName) == false) {
            callbacks.set(eventName, UTSArray())
        }
        var eventCallbacks = callbacks.get(eventName)!!
        // Registering the same callback twice is ignored, so emit calls it at most once per event.
        if (eventCallbacks.includes(callback)) {
            return
        }
        eventCallbacks.push(callback)
    }
    open fun off(eventName: String, callback: EventCallback<T>) {
        if (callbacks.has(eventName) == false) {
            return
        }
        var eventCallbacks = callbacks.get(eventName)!!
        if (eventCallbacks.includes(callback)) {
            // A list left empty stays in the map, and emit then loops over nothing.
            eventCallbacks.splice(eventCallbacks.indexOf(callback), 1)
        }
    }
    open fun emit(eventName: String, arg: T) {
        if (callbacks.has(eventName) == false) {
            return
        }
        var eventCallbacks = callbacks.get(eventName)!!
        for (fn in eventCallbacks) {
            // A callback that throws is logged, and the remaining callbacks still run.
            try {
                fn(arg)
            } catch (err: Throwable) {
                console.error(err)
            }
        }
    }
}
