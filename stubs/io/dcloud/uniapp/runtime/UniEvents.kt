// Stand-in for the framework's event classes (not served): the events that elements and pages
// dispatch, with the details that handlers read.
package io.dcloud.uniapp.runtime

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class UniCustomEvent<T>(type: String, open var detail: T) : UniEvent(type)

open class UniInputEventDetail(open var value: String, open var cursor: Number = 0) : UTSObject()
open class UniInputEvent(type: String, detail: UniInputEventDetail) : UniCustomEvent<UniInputEventDetail>(type, detail)

open class UniSwiperChangeEventDetail(open var current: Number, open var source: String = "") : UTSObject()
open class UniSwiperChangeEvent(type: String, detail: UniSwiperChangeEventDetail) : UniCustomEvent<UniSwiperChangeEventDetail>(type, detail)

open class UniSwitchChangeEventDetail(open var value: Boolean) : UTSObject()
open class UniSwitchChangeEvent(type: String, detail: UniSwitchChangeEventDetail) : UniCustomEvent<UniSwitchChangeEventDetail>(type, detail)

open class UniTouch(
    open var identifier: Number,
    open var clientX: Number,
    open var clientY: Number,
    open var pageX: Number = clientX,
    open var pageY: Number = clientY,
    open var screenX: Number = clientX,
    open var screenY: Number = clientY
) : UTSObject()

open class UniTouchEvent(type: String, open var touches: UTSArray<UniTouch>, open var changedTouches: UTSArray<UniTouch>) : UniEvent(type)

open class UniPageEvent(type: String) : UniEvent(type)
open class UniPageScrollEvent(type: String, open var scrollTop: Number) : UniPageEvent(type)

/** A tap or click, at a point of the page in CSS px. */
open class UniPointerEvent(type: String, open var clientX: Number = 0, open var clientY: Number = 0) : UniEvent(type) {
    open var x: Number = clientX
    open var y: Number = clientY
    open var pageX: Number = clientX
    open var pageY: Number = clientY
    open var screenX: Number = clientX
    open var screenY: Number = clientY
}

open class UniNativeViewInitEventDetail(open var element: UniNativeViewElement) : UTSObject()
open class UniNativeViewInitEvent(type: String, detail: UniNativeViewInitEventDetail) : UniCustomEvent<UniNativeViewInitEventDetail>(type, detail)
