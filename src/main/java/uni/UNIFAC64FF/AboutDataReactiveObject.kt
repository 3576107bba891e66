/*
 * Wraps an AboutData as a proxy that forwards every field to the wrapped raw object. Each getter
 * reads the raw value through trackReactiveGet along with the readonly and shallow flags. Each
 * setter first asks __v_canSet, then writes the raw object, and finally calls triggerReactiveSet
 * with the old and new value.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

open class AboutDataReactiveObject : AboutData, IUTSReactive<AboutData> {
    /**
     * __v_raw is the object every accessor below reads and writes; the three flags are stored
     * exactly as given.
     */
    constructor(__v_raw: AboutData, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.title, __v_raw.channel, __v_raw.version, __v_raw.icp, __v_raw.ban) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new proxy over the same raw object with different flags, so both proxies share one
     * underlying AboutData and see each other's writes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AboutDataReactiveObject {
        return AboutDataReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var __v_raw: AboutData
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The getter returns the raw object's current title; trackReactiveGet receives the raw target,
     * the key and both flags so the runtime can record the read.
     */
    override var title: String
        get() {
            return trackReactiveGet<String, AboutData>(this.__v_raw, "title", this.__v_raw.title, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the write is dropped silently and no change is
            // triggered.
            if (!this.__v_canSet("title")) {
                return
            }
            // The old value must be read before the raw write so triggerReactiveSet can receive
            // both values; changing version from "1.0" to "1.1" passes "1.0" and then "1.1".
            val oldValue = this.__v_raw.title
            this.__v_raw.title = value
            triggerReactiveSet(this.__v_raw, "title", oldValue, value)
        }
    /**
     * channel, version, icp and ban repeat the title pattern, each passing its own property name
     * as the key string, which must match the property for tracking and triggering to line up.
     */
    override var channel: String
        get() {
            return trackReactiveGet<String, AboutData>(this.__v_raw, "channel", this.__v_raw.channel, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("channel")) {
                return
            }
            val oldValue = this.__v_raw.channel
            this.__v_raw.channel = value
            triggerReactiveSet(this.__v_raw, "channel", oldValue, value)
        }
    override var version: String
        get() {
            return trackReactiveGet<String, AboutData>(this.__v_raw, "version", this.__v_raw.version, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("version")) {
                return
            }
            val oldValue = this.__v_raw.version
            this.__v_raw.version = value
            triggerReactiveSet(this.__v_raw, "version", oldValue, value)
        }
    override var icp: String
        get() {
            return trackReactiveGet<String, AboutData>(this.__v_raw, "icp", this.__v_raw.icp, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("icp")) {
                return
            }
            val oldValue = this.__v_raw.icp
            this.__v_raw.icp = value
            triggerReactiveSet(this.__v_raw, "icp", oldValue, value)
        }
    override var ban: String
        get() {
            return trackReactiveGet<String, AboutData>(this.__v_raw, "ban", this.__v_raw.ban, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("ban")) {
                return
            }
            val oldValue = this.__v_raw.ban
            this.__v_raw.ban = value
            triggerReactiveSet(this.__v_raw, "ban", oldValue, value)
        }
}
