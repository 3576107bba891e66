/*
 * Rejects the upload promise when the network upload fails, keeping the platform's errMsg and
 * tagging it with the UPLOAD_FAILED code.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.UploadFileFail

internal class UploadTaskFailHandler(
    private val reject: (Any) -> Unit,
) : (UploadFileFail) -> Unit {
    override fun invoke(err: UploadFileFail) {
        reject(
            createUniCloudError(
                err.errMsg,
                ERROR_CODE["UPLOAD_FAILED"] as String
            )
        );
    }
}
