/*
 * Wraps a Record so that reads of its fields are reported through trackReactiveGet and writes
 * through triggerReactiveSet, with the data stored on the wrapped __v_raw object rather than on
 * this instance. Getters pass the raw value plus the readonly and shallow flags and return the
 * result. Setters are guarded by __v_canSet and capture the previous value before writing.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

/**
 * The inherited constructor gets the raw record's present values, yet every overridden property
 * routes to __v_raw. As a result, later changes made directly on the raw object are visible
 * through this wrapper.
 */
open class RecordReactiveObject(__v_raw: Record, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : Record(__v_raw.id, __v_raw.img_url, __v_raw.title, __v_raw.cover, __v_raw.is_end, __v_raw.record_id, __v_raw.show_tab), IUTSReactive<Record> {
    override var __v_raw: Record = __v_raw
    /**
     * The clone shares __v_raw with this wrapper; only the readonly, shallow and skip flags can
     * differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RecordReactiveObject {
        return RecordReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: Number
        get() {
            return trackReactiveGet(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused key returns early, leaving __v_raw.id unchanged and triggering nothing.
            if (!__v_canSet("id")) {
                return
            }
            // Capturing the old value first lets triggerReactiveSet receive both values. For
            // instance, setting id from 3 to 5 writes 5 to the raw record and triggers with 3 and
            // 5.
            val oldValue = __v_raw.id
            __v_raw.id = value
            triggerReactiveSet(__v_raw, "id", oldValue, value)
        }
    override var img_url: String
        get() {
            return trackReactiveGet(__v_raw, "img_url", __v_raw.img_url, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("img_url")) {
                return
            }
            val oldValue = __v_raw.img_url
            __v_raw.img_url = value
            triggerReactiveSet(__v_raw, "img_url", oldValue, value)
        }
    override var title: String
        get() {
            return trackReactiveGet(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("title")) {
                return
            }
            val oldValue = __v_raw.title
            __v_raw.title = value
            triggerReactiveSet(__v_raw, "title", oldValue, value)
        }
    override var cover: String
        get() {
            return trackReactiveGet(__v_raw, "cover", __v_raw.cover, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("cover")) {
                return
            }
            val oldValue = __v_raw.cover
            __v_raw.cover = value
            triggerReactiveSet(__v_raw, "cover", oldValue, value)
        }
    override var is_end: Number
        get() {
            return trackReactiveGet(__v_raw, "is_end", __v_raw.is_end, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("is_end")) {
                return
            }
            val oldValue = __v_raw.is_end
            __v_raw.is_end = value
            triggerReactiveSet(__v_raw, "is_end", oldValue, value)
        }
    override var record_id: String
        get() {
            return trackReactiveGet(__v_raw, "record_id", __v_raw.record_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("record_id")) {
                return
            }
            val oldValue = __v_raw.record_id
            __v_raw.record_id = value
            triggerReactiveSet(__v_raw, "record_id", oldValue, value)
        }
    override var show_tab: Number
        get() {
            return trackReactiveGet(__v_raw, "show_tab", __v_raw.show_tab, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("show_tab")) {
                return
            }
            val oldValue = __v_raw.show_tab
            __v_raw.show_tab = value
            triggerReactiveSet(__v_raw, "show_tab", oldValue, value)
        }
}
