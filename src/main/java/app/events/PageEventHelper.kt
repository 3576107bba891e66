/*
 * Keeps one list of callback wrappers per event type for a page and runs them when an event of
 * that type is dispatched. Each registration tags its wrapper with the event type, so a wrapper
 * alone is enough to remove it later. A single scroll listener is created on the first scroll or
 * reach-bottom subscription and handed to the scroller, whether the scroller is set before or
 * after. Dispatch works on a copy of the list and prunes invalid wrappers. Depending on async and
 * the current thread, it then calls each callback inline or posts it to the DOM queue.
 */
package app.events

import android.view.ViewGroup
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.interfaces.IEventHelper
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uniapp.runtime.UniPageScrollEvent
import io.dcloud.uniapp.ui.view.scroller.a_2
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.UniCallbackWrapper

class PageEventHelper(private val pageId: String, private val async: Boolean) :
    IEventHelper<(UniPageEvent) -> Unit, UniPageEvent> {
    /**
     * Keyed by event type. A key stays once created, even when its list becomes empty, so
     * containsEvent keeps reporting true for it.
     */
    private val listeners: MutableMap<String, MutableList<UniCallbackWrapper>> = mutableMapOf()
    private var scroller: a_2? = null
    private var scrollListener: a_2.b_2? = null

    /**
     * Stores eventType in the wrapper's args so removeEventListener(wrapper) can find its list.
     * Registering the same function twice adds two wrappers, and both are called on dispatch.
     */
    fun addCallback(eventType: String, callFunc: Function<*>): UniCallbackWrapper {
        val wrapper = UniCallbackWrapper(callFunc)
        val args = io.dcloud.uts.Map<String, Any?>()
        wrapper.args = args.set("eventType", eventType)
        if (listeners.containsKey(eventType)) {
            listeners[eventType]?.add(wrapper)
        } else {
            val wrappers = mutableListOf<UniCallbackWrapper>()
            wrappers.add(wrapper)
            listeners[eventType] = wrappers
        }
        return wrapper
    }

    fun addCheckedCallback(eventType: String, callFunc: Function<*>): UniCallbackWrapper {
        return addCallback(eventType, callFunc)
    }

    fun addWebViewMessageListener(function: Function1<*, *>): UniCallbackWrapper {
        return addCallback("onWebViewServiceMessage", function)
    }

    fun addNavigationBarButtonTapListener(function: Function1<*, *>): UniCallbackWrapper {
        return addCallback("onNavigationBarButtonTap", function)
    }

    fun addSearchInputChangedListener(function: Function1<*, *>): UniCallbackWrapper {
        return addCallback("onNavigationBarSearchInputChanged", function)
    }

    fun addSearchInputClickedListener(function: Function1<*, *>): UniCallbackWrapper {
        return addCallback("onNavigationBarSearchInputClicked", function)
    }

    fun addSearchInputConfirmedListener(function: Function1<*, *>): UniCallbackWrapper {
        return addCallback("onNavigationBarSearchInputConfirmed", function)
    }

    fun addResizeListener(listener: Function1<*, *>): UniCallbackWrapper {
        return addCallback("onResize", listener)
    }

    /**
     * Only this adder, and addEventListener for onPageScroll or onReachBottom, binds the scroll
     * listener; the other adders only register callbacks.
     */
    fun addPageScrollListener(
        function: Function1<*, *>
    ): UniCallbackWrapper {
        bindScrollListener()
        return addCallback("onPageScroll", function)
    }

    override fun addEventListener(
        eventType: String,
        listener: (UniPageEvent) -> Unit,
    ): UniCallbackWrapper {
        when (eventType) {
            "onReachBottom", "onPageScroll" -> bindScrollListener()
        }
        return addCallback(eventType, listener)
    }

    /**
     * Creates the listener once; later calls do nothing. If no scroller is set yet, the listener
     * is kept and passed on in setScroller.
     */
    fun bindScrollListener() {
        if (scrollListener == null) {
            scrollListener = object : a_2.b_2 {
                override fun a(scrollView: ViewGroup, x: Int, y: Int, oldX: Int, oldY: Int) {
                    // The listener serves both events, so each override checks for subscribers
                    // before building an event.
                    if (containsEvent("onPageScroll")) {
                        //scrollTop 通过 px2dip 转化为dp
                        val event = UniPageScrollEvent("onPageScroll", UniUtil.px2dip(y))
                        dispatchEvent(event.type, event)
                    }
                }

                override fun a(scrollView: ViewGroup, x: Int, y: Int) {
                }

                override fun b(scrollView: ViewGroup, x: Int, y: Int, direction: String) {
                }

                override fun a(scrollView: ViewGroup, x: Int, y: Int, direction: String) {
                    if ("bottom" == direction) {
                        if (containsEvent("onReachBottom")) {
                            val event = UniPageEvent("onReachBottom")
                            dispatchEvent(event.type, event)
                        }
                    }
                }
            }
            scroller?.a(scrollListener!!)
        }
    }

    /**
     * Passing null keeps the listener, so a later scroller receives it again.
     */
    fun setScroller(scroller: a_2?) {
        this.scroller = scroller
        scrollListener?.let {
            scroller?.a(it)
        }
    }

    /**
     * Recognizes twelve page event types, including onReady, onShow, onHide and onUnload, which
     * only addEventListener or addCallback can register.
     */
    override fun belongToEvent(eventType: String): Boolean {
        var result = false
        when (eventType) {
            "onReachBottom", "onPageScroll", "onReady", "onShow", "onHide", "onUnload", "onNavigationBarButtonTap", "onNavigationBarSearchInputChanged", "onNavigationBarSearchInputClicked", "onNavigationBarSearchInputConfirmed", "onWebViewServiceMessage", "onResize" -> result = true
            else -> {}
        }
        return result
    }

    override fun containsEvent(eventType: String): Boolean {
        return listeners.containsKey(eventType)
    }

    /**
     * off() runs whenever the event type has a list, even if the wrapper was not in it.
     */
    override fun removeEventListener(eventType: String, callbackWrapper: UniCallbackWrapper) {
        if (listeners.containsKey(eventType)) {
            listeners[eventType]?.remove(callbackWrapper)
            callbackWrapper.off()
        }
    }

    /**
     * Reads the event type stored by addCallback; a wrapper without one is ignored.
     */
    override fun removeEventListener(callbackWrapper: UniCallbackWrapper) {
        val eventType = UniUtil.getString(callbackWrapper.args?.get("eventType"))
        eventType?.let {
            this.removeEventListener(it, callbackWrapper)
        }
    }

    /**
     * Drops the listener, the scroller and all callbacks; a later scroll subscription builds a new
     * listener.
     */
    override fun destroy() {
        scrollListener = null
        scroller = null
        listeners.clear()
    }

    override fun dispatchEvent(res: UniPageEvent): Boolean {
        return dispatchEvent(res.type, res)
    }

    /**
     * Iterates a copy so callbacks may add or remove listeners during dispatch. Wrappers found
     * invalid are skipped and removed from the live list afterwards.
     */
    override fun dispatchEvent(eventType: String, res: UniPageEvent): Boolean {
        var dispatchStop = false
        if (listeners.containsKey(eventType)) {
            val eventListeners = listeners[eventType]
            if (eventListeners != null) {
                val cloneListeners: MutableList<UniCallbackWrapper> = mutableListOf()
                cloneListeners.addAll(eventListeners)
                val invalidListeners = mutableListOf<UniCallbackWrapper>()
                for (wrapper in cloneListeners) {
                    if (wrapper.isValid()) {
                        dispatchToListener(wrapper, res)
                    } else {
                        invalidListeners.add(wrapper)
                    }
                }
                if (invalidListeners.isNotEmpty()) {
                    eventListeners.removeAll(invalidListeners)
                }
            }
        }
        return dispatchStop
    }

    private fun dispatchToListener(wrapper: UniCallbackWrapper, event: UniPageEvent) {
        // Runs inline when async is set or when already on the DOM thread. Otherwise it posts to
        // the DOM queue, so the listener runs after this dispatch returns.
        if (async || UniSDKEngine.getQueueManager().isOnDomThread) {
            invokeListener(wrapper, event)
        } else {
            UniSDKEngine.getQueueManager().runOnDomQueue {
                invokeListener(wrapper, event)
            }
        }
    }

    companion object {
        private fun invokeListener(
            listener: UniCallbackWrapper,
            res: UniPageEvent
        ) {
            listener.invoke(res)
        }
    }
}
