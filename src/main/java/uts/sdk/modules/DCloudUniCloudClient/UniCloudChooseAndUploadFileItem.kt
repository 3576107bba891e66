package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * One chosen file. Name, path and cloudPath are always set, while url and errMsg stay null until
 * the upload fills them.
 */
open class UniCloudChooseAndUploadFileItem(
	name: String,
	path: String,
	cloudPath: String,
	cloudPathAsRealPath: Boolean? = null,
	url: String? = null,
	errMsg: String? = null,
) : UTSObject() {
	@JsonNotNull
	open var name: String
	@JsonNotNull
	open var path: String
	@JsonNotNull
	open var cloudPath: String
	open var cloudPathAsRealPath: Boolean?
	open var url: String?
	open var errMsg: String?

	init {
		this.name = name
		this.path = path
		this.cloudPath = cloudPath
		this.cloudPathAsRealPath = cloudPathAsRealPath
		this.url = url
		this.errMsg = errMsg
	}
}
