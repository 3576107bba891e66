/*
 * Event payload with required type and name strings and a content value of any type, all marked
 * @JsonNotNull.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudResponseEvent(
	@JsonNotNull
	open var type : String,
	@JsonNotNull
	open var name : String,
	@JsonNotNull
	open var content : Any,
) : UTSObject() {}
