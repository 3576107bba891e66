/*
 * Finishes an Aliyun upload by resolving with the local path and public file URL. When a callback
 * URL is set it resolves at once; otherwise it first reports the upload by id through
 * aliyun._reportOSSUpload.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.utsArrayOf
import java.util.concurrent.atomic.AtomicReference

internal class UniCloudAliyunUploadFileClosure2 (
	private val ossCallbackUrl: AtomicReference<String?>,
	private val filePath: String,
	private val fileUrl: AtomicReference<String?>,
	private val aliyun: UniCloudAliyun,
	private val id: AtomicReference<String?>
	) : () -> UTSPromise<UniCloudUploadFileResult> {
	override fun invoke(): UTSPromise<UniCloudUploadFileResult> {
		if (ossCallbackUrl.get() != "") {
			// fileUrl must already be set here, or the non-null assertion throws.
			return UTSPromise.resolve(UniCloudUploadFileResult(filePath, fileUrl.get()!!));
		}
		// No callback URL: report the upload before resolving
		return aliyun._reportOSSUpload(UTSJSONObject(Map<String, Any?>(utsArrayOf(utsArrayOf(
			"id", id.get()
		))))).then(fun(): UniCloudUploadFileResult {
			return UniCloudUploadFileResult(filePath, fileUrl.get()!!);
		});
	}
}
