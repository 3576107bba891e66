/*
 * Reactive proxy over a HomeDataRes: reads of product and detail pass through trackReactiveGet,
 * and writes run __v_canSet, the raw assignment and triggerReactiveSet, in that order.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet
import io.dcloud.uts.UTSArray

class HomeDataResReactiveObject(
	override var __v_raw: HomeDataRes,
	override var __v_isReadonly: Boolean,
	override var __v_isShallow: Boolean,
	override var __v_skip: Boolean
) : HomeDataRes(
	__v_raw.product,
	__v_raw.detail), IUTSReactive<HomeDataRes> {
	/**
	 * Clones share __v_raw, so a write made through one clone is seen by reads through the others.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): HomeDataResReactiveObject {
		return HomeDataResReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var product: String
		get() {
			return trackReactiveGet(__v_raw, "product", __v_raw.product, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("product")) {
				return
			}
			val oldValue = __v_raw.product
			__v_raw.product = value
			triggerReactiveSet(__v_raw, "product", oldValue, value)
		}
	override var detail: UTSArray<ItemData>
		get() {
			return trackReactiveGet(__v_raw, "detail", __v_raw.detail, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// A refused write returns early, leaving the raw value unchanged and triggering
			// nothing.
			if (!__v_canSet("detail")) {
				return
			}
			val oldValue = __v_raw.detail
			__v_raw.detail = value
			triggerReactiveSet(__v_raw, "detail", oldValue, value)
		}
}
