/*
 * Mutable state holder with five fields; reads and writes are meant to go through a
 * HomeDataReactiveObject proxy that the reactivity runtime obtains from __v_create.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class HomeData (
	@JsonNotNull
	open var currentIndex:Number,
	@JsonNotNull
	open var navItems:UTSArray<UXNavItem>,
	@JsonNotNull
	open var renderData:UTSArray<ItemData>,
	@JsonNotNull
	open var allData:UTSArray<HomeDataRes>,
	@JsonNotNull
	open var showAni:Boolean = false) : UTSReactiveObject() {
		/**
		 * The proxy keeps this instance as its raw backing store, so writes made through the proxy
		 * land here.
		 */
		override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
			return HomeDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
		}
	}
