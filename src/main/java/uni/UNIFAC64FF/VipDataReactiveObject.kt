/*
 * Wraps a VipData object so that each of its ten properties is read and written through the
 * reactivity helpers instead of directly. Every getter passes the raw value and the readonly and
 * shallow flags to trackReactiveGet, then casts the result back. Every setter first asks
 * __v_canSet, then writes to __v_raw and passes the old and new value to triggerReactiveSet. The
 * wrapper and any clone made from it share one __v_raw, so all of them read and change the same
 * data.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet
import io.dcloud.uts.UTSArray

class VipDataReactiveObject : VipData, IUTSReactive<VipData> {
    /**
     * Builds a new wrapper over the same __v_raw with only the flags changed, so a readonly or
     * shallow view and this one see and change the same data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): VipDataReactiveObject {
        return VipDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var title: String
        get() {
            // The value returned is whatever trackReactiveGet gives back, not __v_raw.title read
            // directly, and the cast expects that to be a String.
            return trackReactiveGet(this.__v_raw, "title", __v_raw.title, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            // When __v_canSet refuses, the assignment is dropped without an error: __v_raw keeps
            // its value and triggerReactiveSet is not called.
            if (!__v_canSet("title")) {
                return
            }
            // The old value has to be read before the write, or triggerReactiveSet would receive
            // the new value twice.
            val oldValue = __v_raw.title;
            __v_raw.title = value;
            // This runs after the write, so anything that reads __v_raw while reacting to it
            // already sees the new title.
            triggerReactiveSet(__v_raw, "title", oldValue, value)
        }
    override var img_arr: UTSArray<String>
        get() {
            // This follows the same pattern as title, and only the key string and the cast differ.
            // A key that does not match the property name would track or trigger under the wrong
            // name.
            return trackReactiveGet(this.__v_raw, "img_arr", __v_raw.img_arr, this.__v_isReadonly, this.__v_isShallow) as UTSArray<String>
        }
        set(value) {
            if (!__v_canSet("img_arr")) {
                return
            }
            val oldValue = __v_raw.img_arr;
            __v_raw.img_arr = value;
            triggerReactiveSet(__v_raw, "img_arr", oldValue, value)
        }
    override var vip_conf: UTSArray<VipConf>
        get() {
            return trackReactiveGet(this.__v_raw, "vip_conf", __v_raw.vip_conf, this.__v_isReadonly, this.__v_isShallow) as UTSArray<VipConf>
        }
        set(value) {
            if (!__v_canSet("vip_conf")) {
                return
            }
            val oldValue = __v_raw.vip_conf;
            __v_raw.vip_conf = value;
            triggerReactiveSet(__v_raw, "vip_conf", oldValue, value)
        }
    override var privileges: UTSArray<Privilege>
        get() {
            return trackReactiveGet(this.__v_raw, "privileges", __v_raw.privileges, this.__v_isReadonly, this.__v_isShallow) as UTSArray<Privilege>
        }
        set(value) {
            if (!__v_canSet("privileges")) {
                return
            }
            val oldValue = __v_raw.privileges;
            __v_raw.privileges = value;
            triggerReactiveSet(__v_raw, "privileges", oldValue, value)
        }
    override var server_describe: String
        get() {
            return trackReactiveGet(this.__v_raw, "server_describe", __v_raw.server_describe, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("server_describe")) {
                return
            }
            val oldValue = __v_raw.server_describe;
            __v_raw.server_describe = value;
            triggerReactiveSet(__v_raw, "server_describe", oldValue, value)
        }
    override var selectIdx: Number
        get() {
            // The cast to Number accepts any numeric subtype that trackReactiveGet returns for
            // selectIdx.
            return trackReactiveGet(this.__v_raw, "selectIdx", __v_raw.selectIdx, this.__v_isReadonly, this.__v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("selectIdx")) {
                return
            }
            val oldValue = __v_raw.selectIdx;
            __v_raw.selectIdx = value;
            triggerReactiveSet(__v_raw, "selectIdx", oldValue, value)
        }
    override var selectPay: Number
        get() {
            return trackReactiveGet(this.__v_raw, "selectPay", __v_raw.selectPay, this.__v_isReadonly, this.__v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("selectPay")) {
                return
            }
            val oldValue = __v_raw.selectPay;
            __v_raw.selectPay = value;
            triggerReactiveSet(__v_raw, "selectPay", oldValue, value)
        }
    override var isAgree: Boolean
        get() {
            return trackReactiveGet(this.__v_raw, "isAgree", __v_raw.isAgree, this.__v_isReadonly, this.__v_isShallow) as Boolean
        }
        set(value) {
            if (!__v_canSet("isAgree")) {
                return
            }
            val oldValue = __v_raw.isAgree;
            __v_raw.isAgree = value;
            triggerReactiveSet(__v_raw, "isAgree", oldValue, value)
        }
    override var pay_type: UTSArray<String>
        get() {
            return trackReactiveGet(this.__v_raw, "pay_type", __v_raw.pay_type, this.__v_isReadonly, this.__v_isShallow) as UTSArray<String>
        }
        set(value) {
            if (!__v_canSet("pay_type")) {
                return
            }
            val oldValue = __v_raw.pay_type;
            __v_raw.pay_type = value;
            triggerReactiveSet(__v_raw, "pay_type", oldValue, value)
        }
    override var tmp_pay_type: Number
        get() {
            return trackReactiveGet(this.__v_raw, "tmp_pay_type", __v_raw.tmp_pay_type, this.__v_isReadonly, this.__v_isShallow) as Number
        }
        set(value) {
            if (!__v_canSet("tmp_pay_type")) {
                return
            }
            val oldValue = __v_raw.tmp_pay_type;
            __v_raw.tmp_pay_type = value;
            triggerReactiveSet(__v_raw, "tmp_pay_type", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST", "USELESS_CAST") 
    override var __v_raw: VipData
    @Suppress("USELESS_CAST") 
    override var __v_isReadonly: Boolean
    @Suppress("USELESS_CAST") 
    override var __v_isShallow: Boolean
    @Suppress("USELESS_CAST") 
    override var __v_skip: Boolean
    /**
     * The superclass constructor gets raw's current values only because it requires them. Since
     * every property is overridden to go through __v_raw, those copied values are not what the
     * accessors return.
     */
    constructor(__v_raw: VipData, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.title, __v_raw.img_arr, __v_raw.vip_conf, __v_raw.privileges, __v_raw.server_describe, __v_raw.selectIdx, __v_raw.selectPay, __v_raw.isAgree, __v_raw.pay_type, __v_raw.tmp_pay_type) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
