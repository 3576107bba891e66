/*
 * Converts a completed network response into uniCloud outcomes. The response's data and header are
 * read as JSON objects, and the x-request-id header is copied into every error and result. A null
 * status code rejects with a network error. Status 400 or above rejects with the server's code and
 * message. The handler then resolves with a wrapper holding success, the raw data and the
 * requestId.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

internal class UniCloudAlipayRequestSuccessHandler : ((RequestSuccess<Any>) -> Unit) {
	private var reject: (Any?) -> Unit
	private var resolve: (UTSJSONObject) -> Unit
	internal constructor(reject: (Any?) -> Unit, resolve: (UTSJSONObject) -> Unit) : super() {
		this.reject = reject
		this.resolve = resolve
	}
	override operator fun invoke(res: RequestSuccess<Any>) {
		val data = res.data as UTSJSONObject
		val header = res.header as UTSJSONObject
		val statusCode = res.statusCode
		// An absent header yields an empty requestId rather than null.
		val requestId = if (header["x-request-id"] != null) header["x-request-id"] as String else ""
		val networkError = createUniCloudError(ERROR_MESSAGE["NETWORK_ERROR"] as String, ERROR_CODE["NETWORK_ERROR"] as String, UTSJSONObject(Map(utsArrayOf(
			utsArrayOf("requestId", requestId)
		))))
		if (statusCode == null) {
			reject(networkError)
			return
		}
		if (statusCode.compareTo(400) >= 0) {
			// code prefers data.code over data.errCode, and message prefers data.message over
			// data.errMsg; whichever is still null falls back to the SYSTEM_ERROR entry.
			var code = if (data["code"] == null) data["errCode"] else data["code"]
			var message = if (data["message"] == null) data["errMsg"] else data["message"]
			code = code ?: ERROR_CODE["SYSTEM_ERROR"]
			message = message ?: ERROR_MESSAGE["SYSTEM_ERROR"]
			reject(createUniCloudError(message as String, code as Any, UTSJSONObject(Map(utsArrayOf(
				utsArrayOf("requestId", requestId)
			)))))
		}
		resolve(UTSJSONObject(Map(utsArrayOf(
			utsArrayOf("success", true),
			utsArrayOf("result", data),
			utsArrayOf("requestId", requestId)
		))))
	}
}
