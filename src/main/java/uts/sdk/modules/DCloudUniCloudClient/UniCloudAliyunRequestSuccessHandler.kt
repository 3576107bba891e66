/*
 * Decides how a completed HTTP response settles the caller's promise: it rejects with a uniCloud
 * error or resolves with a success object. It first finds a request id. It then checks the body's
 * error field, then the status code. Only after both checks does it resolve with the body's data.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.utsArrayOf

import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

internal class UniCloudAliyunRequestSuccessHandler (
	private val reject: (err: Any) -> Unit,
	private val resolve: (result: UTSJSONObject) -> Unit
) : Function1<RequestSuccess<Any?>, Unit> {
	override fun invoke(res: RequestSuccess<Any?>): Unit {
		val obj = (res.data as UTSJSONObject);
		// The id comes from the body's header object and falls back to the response header's
		// request-id. If neither has one, it stays empty.
		var requestId = "";
		if(obj.get("header") != null){
			requestId = if ((obj.get("header") as UTSJSONObject).get("x-serverless-request-id") != null) (obj.get("header") as UTSJSONObject).get("x-serverless-request-id") as String else "";
		}
		if (requestId == "") {
			requestId = (if ((res.header as UTSJSONObject).get("request-id") != null) (res.header as UTSJSONObject).get("request-id") else "") as String;
		}
		// Built before the checks so that the status-code branch can reject with a generic network
		// error that still carries the id.
		var e = createUniCloudError(errMsg = ERROR_MESSAGE["NETWORK_ERROR"] as String, code = ERROR_CODE["NETWORK_ERROR"] as String, params = UTSJSONObject(Map(utsArrayOf(utsArrayOf("requestId", requestId)))));
		// A body error is checked before the status code. A missing message falls back to the
		// network message, but code must be a string.
		if (obj.get("error") != null) {
			e = createUniCloudError(errMsg = (if ((obj.get("error") as UTSJSONObject).get("message") != null) (obj.get("error") as UTSJSONObject).get("message") else ERROR_MESSAGE["NETWORK_ERROR"]) as String, code = (obj.get("error") as UTSJSONObject).get("code") as String, params = UTSJSONObject(Map(utsArrayOf(utsArrayOf("requestId", requestId)))));
			reject(e);
			return;
		}
		if (res.statusCode >= 400) {
			reject(e);
			return;
		}
		// When the body has no data, the call resolves with an empty object.
		val result = (if (obj.get("data") == null) UTSJSONObject() else obj.get("data")) as UTSJSONObject;
		resolve(UTSJSONObject(Map(utsArrayOf(utsArrayOf("success", true), utsArrayOf("result", result), utsArrayOf("requestId", requestId)))));
	}
}
