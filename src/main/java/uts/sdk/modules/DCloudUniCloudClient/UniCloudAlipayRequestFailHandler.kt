/*
 * Adapts a network request failure into a uniCloud error carrying the NETWORK_ERROR code and the
 * failure's own message, then passes it to reject.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.RequestFail

internal class UniCloudAlipayRequestFailHandler : ((RequestFail) -> Unit) {
	private var reject: (Any?) -> Unit
	internal constructor(reject: (Any?) -> Unit) : super() {
		this.reject = reject
	}
	override operator fun invoke(err: RequestFail) {
		reject(createUniCloudError(err.errMsg, ERROR_CODE["NETWORK_ERROR"] as String))
	}
}
