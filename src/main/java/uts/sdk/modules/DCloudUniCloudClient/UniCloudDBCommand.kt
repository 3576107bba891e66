/*
 * Builds query-operator conditions (logical, comparison, array, modulo and geo) as JSON for use
 * inside database queries. Each operator is a companion function that packs its arguments into a
 * parameter array and calls _push, which adds a named Stage to cmdStages and serializes the
 * result. Because every helper returns plain JSON, the output of one helper, such as lt(10), can
 * be nested inside another, such as elemMatch or and. The class has no instance members, so all
 * use goes through the companion object.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf

internal open class UniCloudDBCommand {
	/**
	 * Every helper returns the JSON of cmdStages plus its new stage; the shared cmdStages itself is
	 * left unchanged.
	 */
	companion object {
		// 返回全局命令阶段加上该命令后的JSON形式，全局命令阶段本身不变
		private fun _push(method: String, param: UTSArray<Any?>): UTSJSONObject {
			// Callers get JSON rather than a chainable object; for example, eq(5) yields the JSON
			// of cmdStages with an eq stage whose params are [5].
			return cmdStages.push(Stage(method, param)).toJSON()
		}
		// 逻辑与 and(...queryObjects)
		fun and(args: UTSArray<UTSJSONObject>): UTSJSONObject {
			// The whole args array becomes the one parameter, so and([a, b]) sends params [[a, b]]
			// rather than [a, b]; or and nor use the same shape.
			return _push("and", utsArrayOf(args))
		}
		// 逻辑或 or(...queryObjects)
		fun or(args: UTSArray<UTSJSONObject>): UTSJSONObject {
			return _push("or", utsArrayOf(args))
		}
		// 逻辑非 not(queryObject)
		fun not(arg: UTSJSONObject): UTSJSONObject {
			return _push("not", utsArrayOf(arg))
		}
		// 逻辑或非 nor(...queryObjects)
		fun nor(args: UTSArray<UTSJSONObject>): UTSJSONObject {
			return _push("nor", utsArrayOf(args))
		}
		// 比较运算符
		// 等于
		fun eq(arg: Any): UTSJSONObject {
			return _push("eq", utsArrayOf(arg))
		}
		// 不等于
		fun neq(arg: Any): UTSJSONObject {
			return _push("neq", utsArrayOf(arg))
		}
		// 小于指定值
		fun lt(arg: Any): UTSJSONObject {
			return _push("lt", utsArrayOf(arg))
		}
		// 小于或等于指定值
		fun lte(arg: Any): UTSJSONObject {
			return _push("lte", utsArrayOf(arg))
		}
		// 大于指定值
		fun gt(arg: Any): UTSJSONObject {
			return _push("gt", utsArrayOf(arg))
		}
		// 大于或等于指定值
		fun gte(arg: Any): UTSJSONObject {
			return _push("gte", utsArrayOf(arg))
		}
		// 在给定匹配条件中的给定字段的值
		fun `in`(arr: UTSArray<Any>): UTSJSONObject {
			// As with the logical operators, the value list is wrapped as a single parameter:
			// in([1, 2]) gives params [[1, 2]]. The same applies to nin and all.
			return _push("in", utsArrayOf(arr))
		}
		// 不在给定的匹配条件中
		fun nin(arr: UTSArray<Any>): UTSJSONObject {
			return _push("nin", utsArrayOf(arr))
		}
		// 字段是否存在
		fun exists(arg: Boolean): UTSJSONObject {
			return _push("exists", utsArrayOf(arg))
		}
		// 模运算
		// mod(divisor, remainder)
		fun mod(divisor: Number, remainder: Number): UTSJSONObject {
			// Unlike the other helpers, mod sends two separate parameters in order, so mod(4, 1)
			// gives params [4, 1].
			return _push("mod", utsArrayOf(divisor, remainder))
		}
		// 数组运算符
		// 匹配数组字段中同时包含指定值列表
		fun all(arr: UTSArray<Any>): UTSJSONObject {
			return _push("all", utsArrayOf(arr))
		}
		// 查询条件数组中的元素中至少一个符合指定的条件
		// 需要包含一个对象，传递对象字段而不是普通value
		// db.command.elemMatch({parameter: db.command.lt(10)})
		fun elemMatch(arg: UTSJSONObject): UTSJSONObject {
			return _push("elemMatch", utsArrayOf(arg))
		}
		// 限制数组字段中必须满足的具体元素个数，可用来实现按数组长度查询
		// arg: number
		fun size(arg: Number): UTSJSONObject {
			return _push("size", utsArrayOf(arg))
		}
		// 地理位置操作符
		// geometry: UniCloudDBGeoNear.geometry, minDistance?: UniCloudDBGeoNear.minDistance, maxDistance?: UniCloudDBGeoNear.maxDistance
		fun geoNear(arg: UTSJSONObject): UTSJSONObject {
			// Only geometry, minDistance and maxDistance are copied from arg into a fresh object,
			// so any other keys in arg are not sent.
			return _push("geoNear", utsArrayOf(object:UTSJSONObject() {
				var geometry = arg.get("geometry")
				var minDistance = arg.get("minDistance")
				var maxDistance = arg.get("maxDistance")
			}))
		}
		// geometry: UniCloudDBGeoWithin.geometry, centerSphere: UniCloudDBGeoWithin.centerSphere
		fun geoWithin(arg: UTSJSONObject): UTSJSONObject {
			// Only geometry and centerSphere are copied from arg; other keys are dropped.
			return _push("geoWithin", utsArrayOf(object:UTSJSONObject() {
				var geometry = arg.get("geometry")
				var centerSphere = arg.get("centerSphere")
			}))
		}
		// geometry: UniCloudDBGeoIntersects.geometry
		fun geoIntersects(arg: UTSJSONObject): UTSJSONObject {
			// Only geometry is forwarded from arg.
			return _push("geoIntersects", utsArrayOf(object:UTSJSONObject() {
				var geometry = arg.get("geometry")
			}))
		}
	}
}
