// Stand-in for the framework's events (not served): an event of an element, with its target.
package io.dcloud.uniapp.runtime

import io.dcloud.uts.UTSObject

open class UniEvent(open var type: String) : UTSObject() {
    open var target: UniElement? = null
    open var currentTarget: UniElement? = null
    open var timeStamp: Number = System.currentTimeMillis()
    open var bubbles: Boolean = false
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
