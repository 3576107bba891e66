/*
 * Extracts result.data from a response wrapper; the casts throw if either level is missing or not
 * an object.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

internal object UniCloudAlipay_getOSSUploadOptionsFromPathClosure2 : ((UTSJSONObject) -> UTSJSONObject) {
	override operator fun invoke(res: UTSJSONObject): UTSJSONObject {
		val result = res["result"] as UTSJSONObject
		return result["data"] as UTSJSONObject
	}
}
