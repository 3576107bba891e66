/*
 * Turns a raw response object into a call-function result by reading its result and requestId
 * fields.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

internal object UniCloudAliyunCallFunctionResultMapper : Function1<UTSJSONObject, UniCloudCallFunctionResult<UTSJSONObject>> {
	override fun invoke(res: UTSJSONObject): UniCloudCallFunctionResult<UTSJSONObject> {
		// Either cast throws if its field is missing or holds another type.
		return UniCloudCallFunctionResult(result = res.get("result") as UTSJSONObject, requestId = res.get("requestId") as String);
	}
}
