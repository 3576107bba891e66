/*
 * Holds a cloud object and copies spread arguments into a UTSArray in the order they were given.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray

open class InternalUniCloudCloudObjectCaller(obj: InternalUniCloudCloudObject) {
	open var _obj: InternalUniCloudCloudObject = obj
	/**
	 * Builds a new array on each call; with no arguments the array is empty.
	 */
	open fun _getArgs(vararg do_not_transform_spread: Any): UTSArray<Any> {
		val argsArr: UTSArray<Any> = UTSArray()
		for (i in do_not_transform_spread.indices) {
			argsArr.push(do_not_transform_spread[i])
		}
		return argsArr
	}
}
