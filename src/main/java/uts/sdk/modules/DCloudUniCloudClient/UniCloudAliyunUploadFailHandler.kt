/*
 * Turns an upload failure into a rejection with a uniCloud error that keeps the message and uses
 * the upload-failed code.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.UploadFileFail

internal class UniCloudAliyunUploadFailHandler (
	private val reject: (err: UniCloudError) -> Unit
) : Function1<UploadFileFail, Unit> {
	override fun invoke(err: UploadFileFail): Unit {
		reject(createUniCloudError(errMsg = err.errMsg, code = ERROR_CODE["UPLOAD_FAILED"] as String));
	}
}
