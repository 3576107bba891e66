/*
 * Uploads every chosen file in parallel and settles once all of the uploads finish.
 * UploadFileItemHandler adds one promise per tempFiles item to a shared list, and Promise.all
 * waits for that whole list before ResolveWithChooseResult resolves with the files.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

internal class UploadAllHandler(
    private val chooseResult: UniCloudChooseAndUploadFileResult,
    private val client: UniCloudUnified,
    private val options: UniCloudChooseAndUploadFileOptions
) : (
    (res: UniCloudChooseAndUploadFileResult) -> Unit,
    (message: Any?) -> Unit
) -> Unit {

    override fun invoke(
        resolve: (res: UniCloudChooseAndUploadFileResult) -> Unit,
        reject: (message: Any?) -> Unit
    ) {
        val uploadPromiseList = UTSArray<UTSPromise<Unit>>()

        chooseResult.tempFiles.forEach(UploadFileItemHandler(uploadPromiseList, client, options))

        // Each per-file promise already catches its own upload error into errMsg, so all still
        // resolves when single uploads fail; reject only receives errors that those handlers raise
        // themselves.
        UTSPromise.all<Unit>(uploadPromiseList).then<UniCloudChooseAndUploadFileResult, Any>(
            ResolveWithChooseResult(resolve, chooseResult)
        ).catch(RejectForwarder(reject))
    }
}
