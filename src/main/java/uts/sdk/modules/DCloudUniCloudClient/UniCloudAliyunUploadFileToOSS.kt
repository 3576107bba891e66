/*
 * Starts a multipart upload of a local file to the given URL with the supplied form fields and a
 * fixed header object. The success handler checks the status code and the fail handler wraps
 * errors, and either one settles the caller's promise.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.uploadFile
import io.dcloud.uts.UTSJSONObject

import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions

internal class UniCloudAliyunUploadFileToOSS (
	private val url: String,
	private val filePath: String,
	private val name: String,
	private val formData: UTSJSONObject,
	private val onUploadProgress: ((progress: UniCloudUploadProgress) -> Any?)?
) : Function2<(result: UTSJSONObject) -> Unit, (err: UniCloudError) -> Unit, Unit> {
	override fun invoke(resolve: (result: UTSJSONObject) -> Unit, reject: (err: UniCloudError) -> Unit): Unit {
		val task = uploadFile(UploadFileOptions(url = url, filePath = filePath, name = name, formData = formData, header = UniCloudAliyunUploadTaskOptions(), success = UniCloudAliyunUploadSuccessHandler(resolve, reject), fail = UniCloudAliyunUploadFailHandler(reject)));
		if (onUploadProgress != null) {
			// The listener is attached only when a callback was given, and this assumes the task
			// is not null.
			task!!.onProgressUpdate(UniCloudAliyunUploadProgressListener(onUploadProgress));
		}
	}
}
