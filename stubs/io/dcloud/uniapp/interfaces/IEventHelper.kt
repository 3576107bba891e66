// Stand-in for the framework's IEventHelper (the framework is not served): a registry of event
// listeners by event type, and the dispatch to them.
package io.dcloud.uniapp.interfaces

import io.dcloud.uts.UniCallbackWrapper

interface IEventHelper<L, E> {
    fun addEventListener(eventType: String, listener: L): UniCallbackWrapper

    /** The event types that this helper takes. */
    fun belongToEvent(eventType: String): Boolean

    fun containsEvent(eventType: String): Boolean

    fun removeEventListener(eventType: String, callbackWrapper: UniCallbackWrapper)

    fun removeEventListener(callbackWrapper: UniCallbackWrapper)

    fun destroy()

    fun dispatchEvent(res: E): Boolean

    fun dispatchEvent(eventType: String, res: E): Boolean
}
