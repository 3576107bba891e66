/*
 * Mutable pair of a product string and an ItemData array; __v_create hands the reactivity runtime
 * a HomeDataResReactiveObject backed by this instance.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class HomeDataRes (
	@JsonNotNull
	open var product:String,
	@JsonNotNull
	open var detail:UTSArray<ItemData>) : UTSReactiveObject() {
		override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
			return HomeDataResReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
		}
	}
