/*
 * Wraps a PrivewData so that reads and writes of title, img_url and showTab pass through the
 * uni-app reactivity hooks. Every accessor works on __v_raw rather than on the values handed to
 * the superclass, so the raw object remains the single store. Getters pass the raw value plus the
 * readonly and shallow flags to trackReactiveGet. Setters first ask __v_canSet, then write the raw
 * field and report the old and new values to triggerReactiveSet.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

open class PrivewDataReactiveObject : PrivewData, IUTSReactive<PrivewData> {
    @Suppress("UNUSED_PARAMETER")
    constructor(__v_raw: PrivewData, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.title, __v_raw.img_url, __v_raw.showTab) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var __v_raw: PrivewData
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Builds a new wrapper over the same raw object, so writes through either wrapper change the
     * same data; only the three flags differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PrivewDataReactiveObject {
        return PrivewDataReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var title: String
        get() = trackReactiveGet(this.__v_raw, "title", this.__v_raw.title, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (this.__v_canSet("title") == false) {
                return
            }
            // Captured before the write so that triggerReactiveSet receives the previous value
            // rather than the new one.
            val oldValue = this.__v_raw.title
            this.__v_raw.title = value
            triggerReactiveSet(target = this.__v_raw, key = "title", oldValue = oldValue, newValue = value)
        }
    override var img_url: String
        get() = trackReactiveGet(this.__v_raw, "img_url", this.__v_raw.img_url, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (this.__v_canSet("img_url") == false) {
                return
            }
            val oldValue = this.__v_raw.img_url
            this.__v_raw.img_url = value
            triggerReactiveSet(target = this.__v_raw, key = "img_url", oldValue = oldValue, newValue = value)
        }
    override var showTab: Number
        get() = trackReactiveGet(this.__v_raw, "showTab", this.__v_raw.showTab, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (this.__v_canSet("showTab") == false) {
                return
            }
            val oldValue = this.__v_raw.showTab
            this.__v_raw.showTab = value
            triggerReactiveSet(target = this.__v_raw, key = "showTab", oldValue = oldValue, newValue = value)
        }
}
