/*
 * Event payload with a required token string and a numeric tokenExpired, both marked @JsonNotNull.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudRefreshTokenEvent(
	@JsonNotNull
	open var token : String,
	@JsonNotNull
	open var tokenExpired : Number,
) : UTSObject() {}
