/*
 * Decides the outcome of a finished upload from its HTTP status code.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess

internal class UniCloudAlipayUploadSuccessHandler : ((UploadFileSuccess) -> Unit) {
	private var resolve: (UTSJSONObject) -> Unit
	private var reject: (UniCloudError) -> Unit
	internal constructor(resolve: (UTSJSONObject) -> Unit, reject: (UniCloudError) -> Unit) : super() {
		this.resolve = resolve
		this.reject = reject
	}
	override operator fun invoke(res: UploadFileSuccess) {
		// Any status below 400 counts as success and resolves with an empty object; response data
		// is ignored.
		if (res.statusCode.compareTo(400) < 0) {
			resolve(UTSJSONObject())
		} else {
			// A string body becomes the error message, for example a plain-text 403 response; any
			// other body type falls back to a fixed message.
			reject(createUniCloudError(if (UTSAndroid.`typeof`(res.data) == "string") res.data as String else "file upload failed", ERROR_CODE["UPLOAD_FAILED"] as String))
		}
	}
}
