/*
 * Resolves with a new result built from the chosen result's tempFiles and tempFilePaths, read at
 * the moment it is invoked.
 */
package uts.sdk.modules.DCloudUniCloudClient

internal class ResolveWithChooseResult(
    private val resolve: (res: UniCloudChooseAndUploadFileResult) -> Unit,
    private val chooseResult: UniCloudChooseAndUploadFileResult
) : () -> Unit {
    override fun invoke() {
        resolve(UniCloudChooseAndUploadFileResult(
            tempFiles = chooseResult.tempFiles,
            tempFilePaths = chooseResult.tempFilePaths
        ))
    }
}
