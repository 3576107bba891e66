/*
 * Settles the upload promise from a finished HTTP upload. A 201 status resolves with the local
 * file path and the grant's fileId. Any other status rejects with UPLOAD_FAILED, and the storage
 * reply body goes into the message.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.numberEquals

import uts.sdk.modules.DCloudUniNetwork.UploadFileSuccess

internal class UploadTaskSuccessHandler(
    private val reject: (Any) -> Unit,
    private val resolve: (UniCloudUploadFileResult) -> Unit,
    private val filePath: String,
    private val fileId: Any?,
) : (UploadFileSuccess) -> Unit {
    override fun invoke(res: UploadFileSuccess) {
        // Only 201 counts as success, so a 200 or 204 reply still rejects, matching the
        // success_action_status sent in the form.
        if (!numberEquals(res.statusCode, 201)) {
            reject(
                createUniCloudError(
                    "STORAGE_REQUEST_FAIL: " + res.data,
                    ERROR_CODE["UPLOAD_FAILED"] as String
                )
            );
        } else {
            // fileId was carried from the grant without a cast and must be a String at this point.
            resolve(
                UniCloudUploadFileResult(
                    filePath,
                    fileId as String
                )
            );
        }
    }
}
