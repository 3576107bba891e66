/*
 * Starts one upload per chosen file and adds its promise to the shared list. On success the fileID
 * becomes the item's url, on failure its errMsg is stored, and progress is passed on with the
 * file's index.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class UploadFileItemHandler(
    private val uploadPromiseList: UTSArray<UTSPromise<Unit>>,
    private val client: UniCloudUnified,
    private val options: UniCloudChooseAndUploadFileOptions
) : (UniCloudChooseAndUploadFileItem, Number) -> Unit {

    override fun invoke(fileItem: UniCloudChooseAndUploadFileItem, index: Number) {
        // The promise pushed here is the one after catch, so it still fulfills when the upload
        // itself fails.
        uploadPromiseList.push(client.uploadFile(
            UniCloudUploadFileOptions(
                fileItem.path,
                fileItem.cloudPath,
                fileItem.cloudPathAsRealPath,
                UploadProgressForwarder(options, fileItem, index)
            )
        ).then<Unit, Any>(UploadUrlSetter(fileItem)).catch(UploadErrorSetter(fileItem)));
    }
}
