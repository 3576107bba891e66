/*
 * Settles an upload by its status code. Below 400 it resolves with an empty object, and otherwise
 * it rejects with the upload-failed code.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo

import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess

internal class UniCloudAliyunUploadSuccessHandler (
	private val resolve: (result: UTSJSONObject) -> Unit,
	private val reject: (err: UniCloudError) -> Unit
) : Function1<UploadFileSuccess, Unit> {
	override fun invoke(res: UploadFileSuccess): Unit {
		if (res.statusCode < 400) {
			resolve(UTSJSONObject());
		} else {
			// A string response body becomes the error message, and any other body falls back to a
			// fixed text.
			reject(createUniCloudError(errMsg = (if (UTSAndroid.`typeof`(res.data) == "string") res.data else "file upload failed") as String, code = ERROR_CODE["UPLOAD_FAILED"] as String));
		}
	}
}
