/*
 * Holds OAuth's inputs: env goes into the base URL, and store keeps tokens and device ID.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class OAuthProps : UTSObject {
	@JsonNotNull
	open var env: String
	@JsonNotNull
	open var store: Store

	constructor(
		env: String,
		store: Store,
	) : super() {
		this.env = env
		this.store = store
	}
}
