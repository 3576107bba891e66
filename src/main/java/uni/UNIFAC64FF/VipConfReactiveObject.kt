/*
 * Wraps a VipConf so that every property read and write goes through the uni-app Vue reactivity
 * helpers. None of the seven overridden properties keeps state of its own. Each getter reads from
 * __v_raw through trackReactiveGet, passing the readonly and shallow flags. Each setter writes to
 * __v_raw and then reports the change through triggerReactiveSet. The values handed to the
 * superclass constructor only fill VipConf's required parameters, and the overridden accessors
 * never read them.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet
import io.dcloud.uts.UTSArray

internal class VipConfReactiveObject : VipConf, IUTSReactive<VipConf> {
    /**
     * The wrapped object; all seven properties are read from and stored here.
     */
    override var __v_raw: VipConf
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean

    constructor(__v_raw: VipConf, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.vip_name, __v_raw.vip_type, __v_raw.subscript, __v_raw.price, __v_raw.original_price, __v_raw.avg_price, __v_raw.pay_type) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }

    /**
     * Builds a new wrapper with the given flags around the same __v_raw rather than a copy of it.
     * Writes made through a writable clone are therefore visible through a readonly clone of the
     * same object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): VipConfReactiveObject {
        return VipConfReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    override var vip_name: String
        get(): String {
            return trackReactiveGet(this.__v_raw, "vip_name", this.__v_raw.vip_name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key, the setter returns silently: the raw value stays as
            // it was and no change is reported.
            if (!__v_canSet("vip_name")) {
                return
            }
            // The old value is captured before assignment so that triggerReactiveSet receives both
            // the previous and the new value.
            val from = this.__v_raw.vip_name
            this.__v_raw.vip_name = value
            triggerReactiveSet<String>(this.__v_raw, "vip_name", from, value)
        }
    override var vip_type: Number
        get(): Number {
            return trackReactiveGet(this.__v_raw, "vip_type", this.__v_raw.vip_type, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("vip_type")) {
                return
            }
            val from = this.__v_raw.vip_type
            this.__v_raw.vip_type = value
            triggerReactiveSet<Number>(this.__v_raw, "vip_type", from, value)
        }
    override var subscript: String
        get(): String {
            return trackReactiveGet(this.__v_raw, "subscript", this.__v_raw.subscript, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("subscript")) {
                return
            }
            val from = this.__v_raw.subscript
            this.__v_raw.subscript = value
            triggerReactiveSet<String>(this.__v_raw, "subscript", from, value)
        }
    override var price: Number
        get(): Number {
            return trackReactiveGet(this.__v_raw, "price", this.__v_raw.price, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("price")) {
                return
            }
            // For example, setting price from 30 to 25 stores 25 on __v_raw and reports from = 30,
            // value = 25.
            val from = this.__v_raw.price
            this.__v_raw.price = value
            triggerReactiveSet<Number>(this.__v_raw, "price", from, value)
        }
    override var original_price: Number
        get(): Number {
            return trackReactiveGet(this.__v_raw, "original_price", this.__v_raw.original_price, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("original_price")) {
                return
            }
            val from = this.__v_raw.original_price
            this.__v_raw.original_price = value
            triggerReactiveSet<Number>(this.__v_raw, "original_price", from, value)
        }
    override var avg_price: Number
        get(): Number {
            return trackReactiveGet(this.__v_raw, "avg_price", this.__v_raw.avg_price, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("avg_price")) {
                return
            }
            val from = this.__v_raw.avg_price
            this.__v_raw.avg_price = value
            triggerReactiveSet<Number>(this.__v_raw, "avg_price", from, value)
        }
    override var pay_type: UTSArray<Number>
        get(): UTSArray<Number> {
            // The array reference itself goes through trackReactiveGet. Replacing the whole array
            // runs the setter below, but changing its elements never calls that setter.
            return trackReactiveGet(this.__v_raw, "pay_type", this.__v_raw.pay_type, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("pay_type")) {
                return
            }
            val from = this.__v_raw.pay_type
            this.__v_raw.pay_type = value
            triggerReactiveSet<UTSArray<Number>>(this.__v_raw, "pay_type", from, value)
        }
}
