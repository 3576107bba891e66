/*
 * Filter predicate comparing the key by reference with the empty string literal.
 */
package uts.sdk.modules.DCloudUniCloudClient

internal object UniCloudAlipay_getWebSocketURLRealQuerySignFieldsClosure2 : ((String) -> Boolean) {
	override operator fun invoke(key: String): Boolean {
		return key !== ""
	}
}
