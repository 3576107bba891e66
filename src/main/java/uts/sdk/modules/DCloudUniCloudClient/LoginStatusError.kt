/*
 * Error object for login status that holds an errCode and an errMsg, both set by the constructor.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("UtsCachedApiRemovalInspection")
open class LoginStatusError: UTSObject {
	@JsonNotNull
	open var errCode: String;
	@JsonNotNull
	open var errMsg: String;
	constructor(errCode: String, errMsg: String) {
		this.errCode = errCode;
		this.errMsg = errMsg;
	}
}
