/*
 * Wraps a raw UserInfo so that property reads and writes go through the reactivity helpers. Each
 * getter returns the raw object's value through trackReactiveGet, passing the readonly and shallow
 * flags. Each setter first asks __v_canSet, then writes to the raw object and calls
 * triggerReactiveSet with the old and new values. The accessors here read and write only __v_raw.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive

open class UserInfoReactiveObject : UserInfo, IUTSReactive<UserInfo> {
	override var __v_raw: UserInfo
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * The superclass constructor needs all five values, so they are copied from the raw object,
	 * but the accessors below use the raw object instead.
	 */
	constructor(__v_raw: UserInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.free_num, __v_raw.vip_type, __v_raw.vip_end_time, __v_raw.phone, __v_raw.is_cancel) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	/**
	 * A clone shares the same raw object, so writes through either wrapper change the same state.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UserInfoReactiveObject {
		return UserInfoReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var free_num: Number
		get() {
			return io.dcloud.uniapp.vue.trackReactiveGet(__v_raw, "free_num", __v_raw.free_num, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses, the write is dropped without notice: the raw value stays
			// and nothing is triggered.
			if (!__v_canSet("free_num")) {
				return
			}
			// The old value is read before the write so that triggerReactiveSet receives both the
			// old and the new value.
			val oldValue = __v_raw.free_num
			__v_raw.free_num = value
			io.dcloud.uniapp.vue.triggerReactiveSet(__v_raw, "free_num", oldValue, value)
		}
	override var vip_type: Number
		get() {
			return io.dcloud.uniapp.vue.trackReactiveGet(__v_raw, "vip_type", __v_raw.vip_type, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("vip_type")) {
				return
			}
			val oldValue = __v_raw.vip_type
			__v_raw.vip_type = value
			io.dcloud.uniapp.vue.triggerReactiveSet(__v_raw, "vip_type", oldValue, value)
		}
	override var vip_end_time: String
		get() {
			return io.dcloud.uniapp.vue.trackReactiveGet(__v_raw, "vip_end_time", __v_raw.vip_end_time, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("vip_end_time")) {
				return
			}
			val oldValue = __v_raw.vip_end_time
			__v_raw.vip_end_time = value
			io.dcloud.uniapp.vue.triggerReactiveSet(__v_raw, "vip_end_time", oldValue, value)
		}
	override var phone: String
		get() {
			return io.dcloud.uniapp.vue.trackReactiveGet(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("phone")) {
				return
			}
			val oldValue = __v_raw.phone
			__v_raw.phone = value
			io.dcloud.uniapp.vue.triggerReactiveSet(__v_raw, "phone", oldValue, value)
		}
	override var is_cancel: Number
		get() {
			return io.dcloud.uniapp.vue.trackReactiveGet(__v_raw, "is_cancel", __v_raw.is_cancel, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("is_cancel")) {
				return
			}
			val oldValue = __v_raw.is_cancel
			__v_raw.is_cancel = value
			io.dcloud.uniapp.vue.triggerReactiveSet(__v_raw, "is_cancel", oldValue, value)
		}
}
