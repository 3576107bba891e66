/*
 * Returns the response object unchanged, for places that need a mapping function.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

internal object UniCloudAliyunRequestIdentity : Function1<UTSJSONObject, UTSJSONObject> {
	override fun invoke(res: UTSJSONObject): UTSJSONObject {
		return res;
	}
}
