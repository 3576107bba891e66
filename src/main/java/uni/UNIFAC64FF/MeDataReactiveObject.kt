/*
 * Reactive proxy over a MeData whose two Boolean properties are overridden. Reads pass the raw
 * value through trackReactiveGet. Writes happen only when __v_canSet allows the key: they update
 * __v_raw and then call triggerReactiveSet with the old and new value. Property values live on the
 * wrapped raw object.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

internal class MeDataReactiveObject : MeData, IUTSReactive<MeData> {
    override var __v_raw: MeData;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    constructor(__v_raw: MeData, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.showConfirm, __v_raw.person) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Only the flags differ in the clone; __v_raw is the same instance, so both proxies see each
     * other's writes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MeDataReactiveObject {
        return MeDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var showConfirm: Boolean
        get() {
            return trackReactiveGet(__v_raw, "showConfirm", __v_raw.showConfirm, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("showConfirm")) {
                return
            }
            // The old value is read before the write so the trigger receives the previous flag,
            // not the new one twice.
            val oldShowConfirm = __v_raw.showConfirm
            __v_raw.showConfirm = value
            triggerReactiveSet(__v_raw, "showConfirm", oldShowConfirm, value)
        }
    override var person: Boolean
        get() {
            return trackReactiveGet(__v_raw, "person", __v_raw.person, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("person")) {
                return
            }
            val oldPerson = __v_raw.person
            __v_raw.person = value
            triggerReactiveSet(__v_raw, "person", oldPerson, value)
        }
}
