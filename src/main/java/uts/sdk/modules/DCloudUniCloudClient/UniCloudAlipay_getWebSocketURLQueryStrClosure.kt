/*
 * Maps a query key to "key=value", with the value taken from signedQuery and URI-encoded.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.encodeURIComponent

internal class UniCloudAlipay_getWebSocketURLQueryStrClosure : ((String) -> String) {
	private var signedQuery: UTSJSONObject
	internal constructor(signedQuery: UTSJSONObject) : super() {
		this.signedQuery = signedQuery
	}
	override operator fun invoke(key: String): String {
		// The value must be a non-null String, or the cast throws.
		val value = signedQuery[key] as String
		return key + "=" + encodeURIComponent(value)
	}
}
