/*
 * Header-copy callback with (value, key) parameter order that writes each pair into realHeaders; a
 * repeated key overwrites the earlier value.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

internal class UniCloudAlipay_requestL0Closure : ((Any?, String) -> Unit) {
	private var realHeaders: UTSJSONObject
	internal constructor(realHeaders: UTSJSONObject) : super() {
		this.realHeaders = realHeaders
	}
	override operator fun invoke(value: Any?, key: String) {
		realHeaders[key] = value
	}
}
