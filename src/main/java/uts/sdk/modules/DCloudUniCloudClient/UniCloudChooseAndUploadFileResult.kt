/*
 * Holds the outcome of choosing files: the chosen file items and their temp paths, each kept as an
 * array marked required in JSON.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class UniCloudChooseAndUploadFileResult(
	tempFiles: UTSArray<UniCloudChooseAndUploadFileItem>,
	tempFilePaths: UTSArray<String>,
) : UTSObject() {
	@JsonNotNull
	open var tempFiles: UTSArray<UniCloudChooseAndUploadFileItem> = tempFiles
	@JsonNotNull
	open var tempFilePaths: UTSArray<String> = tempFilePaths
}
