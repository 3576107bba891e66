/*
 * Carries a progress report for one file in a choose-and-upload batch. It gives the file's index,
 * the amount loaded so far out of the total, and its temp path and item, all marked required in
 * JSON.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudChooseAndUploadFileProgressEvent(
	index: Number,
	loaded: Number,
	total: Number,
	tempFilePath: String,
	tempFile: UniCloudChooseAndUploadFileItem,
) : UTSObject() {
	@JsonNotNull
	open var index: Number = index
	@JsonNotNull
	open var loaded: Number = loaded
	@JsonNotNull
	open var total: Number = total
	@JsonNotNull
	open var tempFilePath: String = tempFilePath
	@JsonNotNull
	open var tempFile: UniCloudChooseAndUploadFileItem = tempFile
}
