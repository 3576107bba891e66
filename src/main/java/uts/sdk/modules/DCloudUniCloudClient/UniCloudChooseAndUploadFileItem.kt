/*
 * Describes one file in a choose-and-upload flow. Its name, local path and cloud path are marked
 * required in JSON, while the real-path flag, URL and error message may be null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudChooseAndUploadFileItem(
	name: String,
	path: String,
	cloudPath: String,
	cloudPathAsRealPath: Boolean? = null,
	url: String? = null,
	errMsg: String? = null,
) : UTSObject() {
	@JsonNotNull
	open var name: String = name
	@JsonNotNull
	open var path: String = path
	@JsonNotNull
	open var cloudPath: String = cloudPath
	open var cloudPathAsRealPath: Boolean? = cloudPathAsRealPath
	open var url: String? = url
	open var errMsg: String? = errMsg
}
