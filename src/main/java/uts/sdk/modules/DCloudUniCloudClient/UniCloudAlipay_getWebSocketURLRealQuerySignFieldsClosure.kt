/*
 * Maps a field name to an unencoded "name=value" pair from signedQuery, or to an empty string when
 * the field is absent.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

internal class UniCloudAlipay_getWebSocketURLRealQuerySignFieldsClosure : ((String) -> String) {
	private var signedQuery: UTSJSONObject
	internal constructor(signedQuery: UTSJSONObject) : super() {
		this.signedQuery = signedQuery
	}
	override operator fun invoke(t: String): String {
		var s = ""
		// A present but non-string value would fail the cast below.
		if (signedQuery[t] != null) {
			val value = signedQuery[t] as String
			s = "" + t + "=" + value
		}
		return s
	}
}
