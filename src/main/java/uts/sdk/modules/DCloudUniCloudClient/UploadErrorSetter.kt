/*
 * Records a failed upload's message on its file item; a non-UniCloudError value makes the cast
 * throw.
 */
package uts.sdk.modules.DCloudUniCloudClient

internal class UploadErrorSetter(private val fileItem: UniCloudChooseAndUploadFileItem) : (Any?) -> Unit {
	override fun invoke(e: Any?) {
		fileItem.errMsg = (e as UniCloudError).errMsg
	}
}
