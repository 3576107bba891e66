/*
 * Reactive wrapper for Privilege: img_url and name are read through trackReactiveGet and written
 * straight into __v_raw, followed by triggerReactiveSet with the old and new value. The values
 * passed to the superclass constructor are not what the accessors use; __v_raw is.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

open class PrivilegeReactiveObject : Privilege, IUTSReactive<Privilege> {
    @Suppress("UNUSED_PARAMETER")
    constructor(__v_raw: Privilege, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.img_url, __v_raw.name) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override var __v_raw: Privilege
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Shares __v_raw with this wrapper; only the readonly, shallow and skip flags change.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PrivilegeReactiveObject {
        return PrivilegeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var img_url: String
        get() = trackReactiveGet(this.__v_raw, "img_url", this.__v_raw.img_url, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            // When __v_canSet refuses, the assignment is dropped silently, with no error and no
            // trigger.
            if (this.__v_canSet("img_url") == false) {
                return
            }
            // Read before overwriting, since afterwards only the new value is left.
            val oldValue = this.__v_raw.img_url
            this.__v_raw.img_url = value
            triggerReactiveSet(target = this.__v_raw, key = "img_url", oldValue = oldValue, newValue = value)
        }
    override var name: String
        get() = trackReactiveGet(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (this.__v_canSet("name") == false) {
                return
            }
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            triggerReactiveSet(target = this.__v_raw, key = "name", oldValue = oldValue, newValue = value)
        }
}
