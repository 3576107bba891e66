/*
 * Proxy for a HomeData that sends every field access through the uni-app reactivity helpers. Reads
 * call trackReactiveGet with the raw object and the field name, so a dependency on that field can
 * be recorded. Writes first ask __v_canSet, then store into __v_raw, then call triggerReactiveSet
 * with the old and new values. The superclass constructor is seeded with the raw values, but the
 * overridden properties never read those backing fields, so __v_raw holds the state.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet
import io.dcloud.uts.UTSArray

class HomeDataReactiveObject(
	override var __v_raw: HomeData,
	override var __v_isReadonly: Boolean,
	override var __v_isShallow: Boolean,
	override var __v_skip: Boolean
) : HomeData(
	__v_raw.currentIndex,
	__v_raw.navItems,
	__v_raw.renderData,
	__v_raw.allData,
	__v_raw.showAni), IUTSReactive<HomeData> {
	/**
	 * Builds another proxy over the same raw object with different read-only, shallow or skip
	 * flags, so both proxies read and write one shared state.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): HomeDataReactiveObject {
		return HomeDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var currentIndex: Number
		get() {
			return trackReactiveGet(__v_raw, "currentIndex", __v_raw.currentIndex, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses, the setter returns at once: the raw object is left
			// unchanged and no change is triggered.
			if (!__v_canSet("currentIndex")) {
				return
			}
			// The old value is captured before the assignment so that triggerReactiveSet receives
			// both the previous and the new value.
			val oldValue = __v_raw.currentIndex
			__v_raw.currentIndex = value
			triggerReactiveSet(__v_raw, "currentIndex", oldValue, value)
		}
	override var navItems: UTSArray<UXNavItem>
		get() {
			return trackReactiveGet(__v_raw, "navItems", __v_raw.navItems, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("navItems")) {
				return
			}
			val oldValue = __v_raw.navItems
			__v_raw.navItems = value
			triggerReactiveSet(__v_raw, "navItems", oldValue, value)
		}
	override var renderData: UTSArray<ItemData>
		get() {
			return trackReactiveGet(__v_raw, "renderData", __v_raw.renderData, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("renderData")) {
				return
			}
			val oldValue = __v_raw.renderData
			__v_raw.renderData = value
			triggerReactiveSet(__v_raw, "renderData", oldValue, value)
		}
	override var allData: UTSArray<HomeDataRes>
		get() {
			return trackReactiveGet(__v_raw, "allData", __v_raw.allData, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("allData")) {
				return
			}
			val oldValue = __v_raw.allData
			__v_raw.allData = value
			triggerReactiveSet(__v_raw, "allData", oldValue, value)
		}
	override var showAni: Boolean
		get() {
			return trackReactiveGet(__v_raw, "showAni", __v_raw.showAni, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("showAni")) {
				return
			}
			val oldValue = __v_raw.showAni
			__v_raw.showAni = value
			triggerReactiveSet(__v_raw, "showAni", oldValue, value)
		}
}
