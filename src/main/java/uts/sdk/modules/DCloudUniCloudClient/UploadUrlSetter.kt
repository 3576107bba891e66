/*
 * After a successful upload, stores the returned fileID as the file item's url.
 */
package uts.sdk.modules.DCloudUniCloudClient

internal class UploadUrlSetter(private val fileItem: UniCloudChooseAndUploadFileItem) : (UniCloudUploadFileResult) -> Unit {
	override fun invoke(uploadResult: UniCloudUploadFileResult) {
		fileItem.url = uploadResult.fileID
	}
}
