/*
 * Wraps a RecordData so that every property read and write goes through the reactive runtime,
 * while the values themselves live on the wrapped raw object. Each getter reads the field from
 * __v_raw, passes it to trackReactiveGet with the readonly and shallow flags, and returns what
 * that call gives back. Each setter first asks __v_canSet, then stores the value on __v_raw and
 * calls triggerReactiveSet with the old and new values. Cloning reuses the same raw reference, so
 * several wrappers can share one RecordData.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet
import io.dcloud.uts.UTSArray

/**
 * The superclass constructor receives the raw object's current values, but every overridden
 * property below bypasses those inherited copies and goes to __v_raw instead.
 */
open class RecordDataReactiveObject(__v_raw: RecordData, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : RecordData(__v_raw.title, __v_raw.isSelect, __v_raw.list, __v_raw.selectIds, __v_raw.showConfirm, __v_raw.allSelect, __v_raw.selectArr, __v_raw.showTab), IUTSReactive<RecordData> {
    override var __v_raw: RecordData = __v_raw
    /**
     * Returns a new wrapper around the same raw object with different flags, so a write through
     * either wrapper changes the same RecordData.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RecordDataReactiveObject {
        return RecordDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var title: String
        get() {
            return trackReactiveGet(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped without error and nothing
            // is triggered. Every setter in this class uses the same guard.
            if (!__v_canSet("title")) {
                return
            }
            // The old value must be read before the raw field is overwritten. For example,
            // changing title from "A" to "B" stores "B" on __v_raw and triggers with "A" and "B".
            val oldValue = __v_raw.title
            __v_raw.title = value
            triggerReactiveSet(__v_raw, "title", oldValue, value)
        }
    override var isSelect: Boolean
        get() {
            return trackReactiveGet(__v_raw, "isSelect", __v_raw.isSelect, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isSelect")) {
                return
            }
            val oldValue = __v_raw.isSelect
            __v_raw.isSelect = value
            triggerReactiveSet(__v_raw, "isSelect", oldValue, value)
        }
    override var list: UTSArray<Record>
        get() {
            return trackReactiveGet(__v_raw, "list", __v_raw.list, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // Collection fields follow the same pattern as scalars. Only replacing the whole array
            // passes through this setter and triggers; changing elements inside the array never
            // reaches it.
            if (!__v_canSet("list")) {
                return
            }
            val oldValue = __v_raw.list
            __v_raw.list = value
            triggerReactiveSet(__v_raw, "list", oldValue, value)
        }
    override var selectIds: UTSArray<String>
        get() {
            return trackReactiveGet(__v_raw, "selectIds", __v_raw.selectIds, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("selectIds")) {
                return
            }
            val oldValue = __v_raw.selectIds
            __v_raw.selectIds = value
            triggerReactiveSet(__v_raw, "selectIds", oldValue, value)
        }
    override var showConfirm: Boolean
        get() {
            return trackReactiveGet(__v_raw, "showConfirm", __v_raw.showConfirm, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("showConfirm")) {
                return
            }
            val oldValue = __v_raw.showConfirm
            __v_raw.showConfirm = value
            triggerReactiveSet(__v_raw, "showConfirm", oldValue, value)
        }
    override var allSelect: Boolean
        get() {
            return trackReactiveGet(__v_raw, "allSelect", __v_raw.allSelect, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("allSelect")) {
                return
            }
            val oldValue = __v_raw.allSelect
            __v_raw.allSelect = value
            triggerReactiveSet(__v_raw, "allSelect", oldValue, value)
        }
    override var selectArr: UTSArray<Boolean>
        get() {
            return trackReactiveGet(__v_raw, "selectArr", __v_raw.selectArr, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("selectArr")) {
                return
            }
            val oldValue = __v_raw.selectArr
            __v_raw.selectArr = value
            triggerReactiveSet(__v_raw, "selectArr", oldValue, value)
        }
    override var showTab: Number
        get() {
            return trackReactiveGet(__v_raw, "showTab", __v_raw.showTab, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("showTab")) {
                return
            }
            val oldValue = __v_raw.showTab
            __v_raw.showTab = value
            triggerReactiveSet(__v_raw, "showTab", oldValue, value)
        }
}
