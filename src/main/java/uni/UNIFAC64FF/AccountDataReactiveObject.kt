/*
 * Proxies an AccountData: reads of title and showConfirm go to the raw object through
 * trackReactiveGet, and writes are gated by __v_canSet, applied to the raw object, then reported
 * through triggerReactiveSet.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

open class AccountDataReactiveObject : AccountData, IUTSReactive<AccountData> {
    constructor(__v_raw: AccountData, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.title, __v_raw.showConfirm) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone keeps the same raw AccountData and changes only the flags, so the clone and this
     * proxy share state.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AccountDataReactiveObject {
        return AccountDataReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var __v_raw: AccountData
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override var title: String
        get() {
            return trackReactiveGet<String, AccountData>(this.__v_raw, "title", this.__v_raw.title, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("title")) {
                return
            }
            val oldValue = this.__v_raw.title
            this.__v_raw.title = value
            triggerReactiveSet(this.__v_raw, "title", oldValue, value)
        }
    /**
     * showConfirm is tracked with Boolean as its value type; toggling it from false to true passes
     * false as oldValue and true as the new value to triggerReactiveSet.
     */
    override var showConfirm: Boolean
        get() {
            return trackReactiveGet<Boolean, AccountData>(this.__v_raw, "showConfirm", this.__v_raw.showConfirm, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A rejected write leaves the raw flag unchanged and notifies nothing.
            if (!this.__v_canSet("showConfirm")) {
                return
            }
            val oldValue = this.__v_raw.showConfirm
            this.__v_raw.showConfirm = value
            triggerReactiveSet(this.__v_raw, "showConfirm", oldValue, value)
        }
}
