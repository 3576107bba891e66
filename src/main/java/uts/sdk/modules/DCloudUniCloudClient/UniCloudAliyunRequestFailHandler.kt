/*
 * Turns a network request failure into a rejection with a uniCloud error that keeps the message
 * and uses the network error code.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.RequestFail

internal class UniCloudAliyunRequestFailHandler (
	private val reject: (err: Any) -> Unit
) : Function1<RequestFail, Unit> {
	override fun invoke(err: RequestFail): Unit {
		reject(createUniCloudError(errMsg = err.errMsg, code = ERROR_CODE["NETWORK_ERROR"] as String));
	}
}
