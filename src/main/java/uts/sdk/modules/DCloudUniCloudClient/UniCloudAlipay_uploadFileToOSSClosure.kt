/*
 * Promise-style executor that uploads a local file as a multipart form to a URL. The success and
 * fail handlers settle the upload, and an optional progress callback is attached to the returned
 * upload task.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.uploadFile
import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniNetwork.UploadTask

internal class UniCloudAlipay_uploadFileToOSSClosure : (((UTSJSONObject) -> Unit, (UniCloudError) -> Unit) -> Unit) {
	private var url: String
	private var filePath: String
	private var formData: UTSJSONObject
	private var onUploadProgress: ((UniCloudUploadProgress) -> Any?)?
	internal constructor(url: String, filePath: String, formData: UTSJSONObject, onUploadProgress: ((UniCloudUploadProgress) -> Any?)?) : super() {
		this.url = url
		this.filePath = filePath
		this.formData = formData
		this.onUploadProgress = onUploadProgress
	}
	override operator fun invoke(resolve: (UTSJSONObject) -> Unit, reject: (UniCloudError) -> Unit) {
		// Only url, filePath, formData and the two handlers are supplied; the remaining option
		// slots are null.
		val task: UploadTask? = uploadFile(UploadFileOptions(url, filePath, null, null, null, formData, null, UniCloudAlipayUploadSuccessHandler(resolve, reject), UniCloudAlipayUploadFailHandler(reject))
		)
		// The property is copied into a local value so the null check below can smart-cast it.
		val onUploadProgress = onUploadProgress
		// Progress is attached only when a callback was given, so without one the task's null
		// result is never touched.
		if (onUploadProgress !== null) {
			task!!.onProgressUpdate(UniCloudAlipayUploadProgressHandler(onUploadProgress))
		}
	}
}
