/*
 * Event payload of three required strings, errCode, errMsg and uniIdRedirectUrl, each marked
 * @JsonNotNull.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudNeedLoginEvent(
	@JsonNotNull
	open var errCode : String,
	@JsonNotNull
	open var errMsg : String,
	@JsonNotNull
	open var uniIdRedirectUrl : String
) : UTSObject() {}
