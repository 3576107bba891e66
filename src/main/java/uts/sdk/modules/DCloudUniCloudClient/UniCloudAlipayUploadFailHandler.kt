/*
 * Turns a file upload failure into a uniCloud error with the UPLOAD_FAILED code and the failure's
 * message, then hands it to reject.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.UploadFileFail

internal class UniCloudAlipayUploadFailHandler : ((UploadFileFail) -> Unit) {
	private var reject: (UniCloudError) -> Unit
	internal constructor(reject: (UniCloudError) -> Unit) : super() {
		this.reject = reject
	}
	override operator fun invoke(err: UploadFileFail) {
		reject(createUniCloudError(err.errMsg, ERROR_CODE["UPLOAD_FAILED"] as String))
	}
}
