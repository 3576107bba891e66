/*
 * Builds a database query step by step and sends it through a stage chain. Chaining methods add a
 * Stage via _stages.push and wrap the result in a new object. where and doc return a
 * UniCloudDBFilter again, while field, skip, limit, orderBy, groupBy, groupField, distinct and
 * geoNear switch to UniCloudDBQuery. Terminal methods (get, count, update and remove) push their
 * own stage and call the matching send method on the chain, returning its promise. getTemp returns
 * the chain as JSON without sending it. _client is only passed on to the wrappers created here.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.utsArrayOf

open class UniCloudDBFilter(
	private val _client: UniCloudUnified,
	internal val _stages: Stages
) {

	open fun get(arg: UTSJSONObject? = null): UTSPromise<UniCloudDBGetResult> {
		return UTSPromise<UniCloudDBGetResult>(fun(resolve, reject){
			// If arg has getOne set to true, a SYSTEM_ERROR UniCloudError is thrown before any
			// stage is pushed or any request is sent.
			if (arg != null && arg.get("getOne") == true)
				{val code = ERROR_CODE["SYSTEM_ERROR"] as String
				throw createUniCloudError("Paramter getOne is not supported yet", code)
			}
			// A null arg gives an empty parameter array; otherwise arg is the only parameter. The
			// result of sendGet and any failure are passed on to this promise.
			_stages.push(Stage("get", if (arg === null) UTSArray() else utsArrayOf(arg))).sendGet().then(fun(res: UniCloudDBGetResult){
				resolve(res);
				return;
			}
			
			).`catch`(fun(e: Any?){
				reject.invoke(e as UniCloudError);
				return;
			}
			)
		}
		)
	}

	@Throws(UniCloudError::class)
	open fun count(): UTSPromise<UniCloudDBCountResult> {
		// count, update and remove return the send promise directly instead of wrapping it as get
		// does.
		return _stages.push(Stage("count", UTSArray())).sendCount()
	}

	@Throws(UniCloudError::class)
	open fun update(data: UTSJSONObject): UTSPromise<UniCloudDBUpdateResult> {
		return _stages.push(Stage("update", utsArrayOf(data))).sendUpdate()
	}

	@Throws(UniCloudError::class)
	open fun remove(): UTSPromise<UniCloudDBRemoveResult> {
		return _stages.push(Stage("remove", UTSArray())).sendRemove()
	}

	open fun getTemp(): UTSJSONObject {
		// Nothing is sent here; the chain, including a getTemp stage, is only serialized to JSON.
		return _stages.push(Stage("getTemp", UTSArray())).toJSON()
	}

	open fun where(condition: Any): UniCloudDBFilter {
		return UniCloudDBFilter(_client, _stages.push(Stage("where", utsArrayOf(condition))))
	}

	open fun doc(docId: String): UniCloudDBFilter {
		return UniCloudDBFilter(_client, _stages.push(Stage("doc", utsArrayOf(docId))))
	}

	open fun field(filed: String): UniCloudDBQuery {
		return UniCloudDBQuery(_client, _stages.push(Stage("field", utsArrayOf(filed))))
	}

	open fun skip(num: Number): UniCloudDBQuery {
		return UniCloudDBQuery(_client, _stages.push(Stage("skip", utsArrayOf(num))))
	}

	open fun limit(num: Number): UniCloudDBQuery {
		return UniCloudDBQuery(_client, _stages.push(Stage("limit", utsArrayOf(num))))
	}

	open fun orderBy(order: String): UniCloudDBQuery {
		return UniCloudDBQuery(_client, _stages.push(Stage("orderBy", utsArrayOf(order))))
	}


	open fun groupBy(field: String): UniCloudDBQuery {
		return UniCloudDBQuery(_client, _stages.push(Stage("groupBy", utsArrayOf(field))))
	}

	open fun groupField(field: String): UniCloudDBQuery {
		return UniCloudDBQuery(_client, _stages.push(Stage("groupField", utsArrayOf(field))))
	}

	open fun distinct(field: String): UniCloudDBQuery {
		return UniCloudDBQuery(_client, _stages.push(Stage("distinct", utsArrayOf(field))))
	}
	// 地理位置查询
	// options: geoNear(options: UniCloudDBGeoNear)
	// .command.geoNear({
	//     geometry: new db.Geography.Point(128, 32),
	//     maxDistance: 1000,
	//     minDistance: 0
	// })
	// .limit(10)
	open fun geoNear(options: UTSJSONObject): UniCloudDBQuery {
		// options is passed whole as the only parameter, unlike UniCloudDBCommand.geoNear, which
		// copies only three keys.
		return UniCloudDBQuery(_client, _stages.push(Stage("geoNear", utsArrayOf(options))))
	}
}
