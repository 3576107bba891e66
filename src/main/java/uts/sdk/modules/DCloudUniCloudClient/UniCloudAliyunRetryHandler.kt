/*
 * Decides whether a failed request is retried. If the error has either invalid-token code and the
 * shared flag allows it, the handler fetches a new token and repeats the request. Otherwise it
 * rethrows the error.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

import kotlin.jvm.internal.Ref

internal class UniCloudAliyunRetryHandler (
	private val canRetry: Ref.BooleanRef,
	private val aliyun: UniCloudAliyun,
	private val options: UTSJSONObject
) : Function1<UniCloudError, UTSPromise<UTSJSONObject>> {
	override fun invoke(error: UniCloudError): UTSPromise<UTSJSONObject> {
		if ((error.code == "GATEWAY_INVALID_TOKEN" || error.code == "InvalidParameter.InvalidToken") && canRetry.element) {
			return aliyun._getAccessTokenHub.exec().then(UniCloudAliyunRetryAfterToken(aliyun, options));
		}
		throw error;
	}
}
