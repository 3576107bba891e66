package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * A progress event for one file in a batch. The index marks which tempFile is meant, and loaded
 * over total gives its progress.
 */
open class UniCloudChooseAndUploadFileProgressEvent(
	index: Number,
	loaded: Number,
	total: Number,
	tempFilePath: String,
	tempFile: UniCloudChooseAndUploadFileItem,
) : UTSObject() {
	@JsonNotNull
	open var index: Number
	@JsonNotNull
	open var loaded: Number
	@JsonNotNull
	open var total: Number
	@JsonNotNull
	open var tempFilePath: String
	@JsonNotNull
	open var tempFile: UniCloudChooseAndUploadFileItem

	init {
		this.index = index
		this.loaded = loaded
		this.total = total
		this.tempFilePath = tempFilePath
		this.tempFile = tempFile
	}
}
