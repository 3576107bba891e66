/*
 * Runs the request again with its original options once a new access token is ready, passing true
 * as the second argument.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

internal class UniCloudAliyunRetryAfterToken (
	private val aliyun: UniCloudAliyun,
	private val options: UTSJSONObject
) : Function0<UTSPromise<UTSJSONObject>> {
	override fun invoke(): UTSPromise<UTSJSONObject> {
		return aliyun._requestL1(options, true);
	}
}
