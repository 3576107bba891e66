// Stand-in for the framework's events (not served): an event of an element, with its target.
package io.dcloud.uniapp.runtime

import io.dcloud.uts.UTSObject

open class UniEvent(open var type: String) : UTSObject() {
    /** The element the event is sent at, and the one whose listeners run; set when it is dispatched. */
    open lateinit var target: UniElement
    open lateinit var currentTarget: UniElement
    open var timeStamp: Long = System.currentTimeMillis()
    open var bubbles: Boolean = false
    open var cancelable: Boolean = false
    internal val dispatched: Boolean get() = this::target.isInitialized
    internal var stopped = false
    internal var defaultPrevented = false

    open fun stopPropagation() {
        stopped = true
    }

    open fun preventDefault() {
        defaultPrevented = true
    }
}

open class DOMRect(open var x: Number = 0, open var y: Number = 0, open var width: Number = 0, open var height: Number = 0) : UTSObject() {
    open var left: Number
        get() = x
        set(value) {
            x = value
        }
    open var top: Number
        get() = y
        set(value) {
            y = value
        }
    open val right: Number get() = x.toDouble() + width.toDouble()
    open val bottom: Number get() = y.toDouble() + height.toDouble()
}
