/*
 * Per-call options for OAuth._request; withAccessToken true adds an authorization header from
 * getAccessToken, while null or false sends none.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class OAuthRequestOptions : UTSObject {
	@JsonNotNull
	open var method: String
	open var withAccessToken: Boolean? = null

	constructor(
		method: String,
		withAccessToken: Boolean? = null
	) : super() {
		this.method = method
		this.withAccessToken = withAccessToken
	}
}
