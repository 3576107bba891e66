/*
 * Gives SubConfig's four numeric fields reactive access by wrapping a raw SubConfig. Reads go to
 * the raw object and are reported to trackReactiveGet. Writes are gated by __v_canSet, applied to
 * the raw object and then reported to triggerReactiveSet with the previous and new value. A
 * wrapper is normally made by SubConfig.__v_create, and __v_clone makes a sibling over the same
 * raw object with other flags.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

@Suppress(
    "USELESS_CAST",
    "UNCHECKED_CAST",
    "UNUSED_EXPRESSION",
    "UNUSED_VALUE",
    "UNUSED_VARIABLE",
    "UNUSED_ANONYMOUS_PARAMETER",
    "NAME_SHADOWING"
)
/**
 * The raw object's values go to the superclass constructor, but the overrides below never use
 * them; they read and write __v_raw.
 */
open class SubConfigReactiveObject(override var __v_raw: SubConfig, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : SubConfig(__v_raw.is_show, __v_raw.coupon, __v_raw.index_avg, __v_raw.free_avg), IUTSReactive<SubConfig> {

    /**
     * Only the flags differ from this wrapper; the state is shared through the same __v_raw.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SubConfigReactiveObject {
        return SubConfigReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }

    override var is_show: Number
        get() {
            // Each read is tracked under the field's own key, here "is_show", so a change to one
            // field is reported only under that key.
            return trackReactiveGet(__v_raw, "is_show", __v_raw.is_show, this.__v_isReadonly, this.__v_isShallow);
        }
        set(is_show) {
            // A refused write is silently dropped, with no write and no change notification.
            if (!__v_canSet("is_show")) return;
            // The previous value is captured first, for example 0, so that after a write of 1 the
            // trigger receives 0 and 1.
            val from = __v_raw.is_show;
            __v_raw.is_show = is_show
            triggerReactiveSet(__v_raw, "is_show", from, is_show);
        }

    override var coupon: Number
        get() {
            return trackReactiveGet(__v_raw, "coupon", __v_raw.coupon, this.__v_isReadonly, this.__v_isShallow);
        }
        set(coupon) {
            if (!__v_canSet("coupon")) return;
            val from = __v_raw.coupon;
            __v_raw.coupon = coupon
            triggerReactiveSet(__v_raw, "coupon", from, coupon);
        }

    override var index_avg: Number
        get() {
            return trackReactiveGet(__v_raw, "index_avg", __v_raw.index_avg, this.__v_isReadonly, this.__v_isShallow);
        }
        set(index_avg) {
            if (!__v_canSet("index_avg")) return;
            val from = __v_raw.index_avg;
            __v_raw.index_avg = index_avg
            triggerReactiveSet(__v_raw, "index_avg", from, index_avg);
        }

    override var free_avg: Number
        get() {
            return trackReactiveGet(__v_raw, "free_avg", __v_raw.free_avg, this.__v_isReadonly, this.__v_isShallow);
        }
        set(free_avg) {
            if (!__v_canSet("free_avg")) return;
            val from = __v_raw.free_avg;
            __v_raw.free_avg = free_avg
            triggerReactiveSet(__v_raw, "free_avg", from, free_avg);
        }
}
