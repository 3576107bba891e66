/*
 * Turns raw upload progress into an event for the caller's onUploadProgress, adding the file's
 * index, path and item, and does nothing when no callback is set.
 */
package uts.sdk.modules.DCloudUniCloudClient

internal class UploadProgressForwarder(
    private val options: UniCloudChooseAndUploadFileOptions,
    private val fileItem: UniCloudChooseAndUploadFileItem,
    private val index: Number
) : (UniCloudUploadProgress) -> Unit {
    override fun invoke(progressEvent: UniCloudUploadProgress) {
        options.onUploadProgress?.invoke(UniCloudChooseAndUploadFileProgressEvent(
            index,
            progressEvent.loaded,
            progressEvent.total,
            fileItem.path,
            fileItem
        ))
    }
}
