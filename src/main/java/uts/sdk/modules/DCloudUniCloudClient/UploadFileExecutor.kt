/*
 * Runs one multipart upload as the body of a promise. Given resolve and reject, it calls
 * uploadFile with the url, file, form fields and a header built from seqId. It hands the outcome
 * to UploadTaskSuccessHandler or UploadTaskFailHandler, and these settle the promise. Progress
 * events reach the caller only when a progress callback was supplied.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.uploadFile
import io.dcloud.uts.UTSJSONObject

import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions

internal class UploadFileExecutor(
    private val url: String,
    private val filePath: String,
    private val formData: UTSJSONObject,
    private val onUploadProgress: ((UniCloudUploadProgress) -> Any?)?,
    private val seqId: String,
    private val fileId: Any?,
) : (
    (UniCloudUploadFileResult) -> Unit,
    (Any) -> Unit
) -> Unit {
    override fun invoke(
        resolve: (UniCloudUploadFileResult) -> Unit,
        reject: (Any) -> Unit,
    ) {
        // The success handler gets filePath and fileId so the result can name the file without
        // reading the storage reply.
        val task = uploadFile(
            UploadFileOptions(
                url = url,
                filePath = filePath,
                header = UniCloudTencentUploadFileUploadTaskClosure1x1x1(seqId),
                formData = formData,
                success = UploadTaskSuccessHandler(reject, resolve, filePath, fileId),
                fail = UploadTaskFailHandler(reject),
            )
        );
        // The listener is attached to the task after uploadFile returns, and only when a callback
        // exists.
        if (onUploadProgress != null) {
            task!!.onProgressUpdate(UploadTaskProgressForwarder(onUploadProgress));
        }
    }
}
