/*
 * Passes upload progress events on to the caller's callback, copying bytes sent and bytes expected
 * into a UniCloudUploadProgress; the callback's return value is discarded.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.OnProgressUpdateResult

internal class UploadTaskProgressForwarder(
    private val onUploadProgress: (UniCloudUploadProgress) -> Any?,
) : (OnProgressUpdateResult) -> Unit {
    override fun invoke(res: OnProgressUpdateResult) {
        onUploadProgress(
            UniCloudUploadProgress(
                res.totalBytesSent,
                res.totalBytesExpectedToSend,
            ),
        );
    }
}
