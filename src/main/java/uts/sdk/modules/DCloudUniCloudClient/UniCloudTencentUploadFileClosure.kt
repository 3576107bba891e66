/*
 * Starts a direct upload to object storage from an upload grant the server has issued. The grant's
 * url, signature, security token and file ids are put into form fields together with a fresh
 * random seqId. These go to UploadFileExecutor, which runs as the body of a UTSPromise, and that
 * promise settles when the upload succeeds or fails.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.utsArrayOf

internal class UniCloudTencentUploadFileClosure(
    private val options: UniCloudUploadFileOptions,
    private val filePath: String,
    private val onUploadProgress: ((UniCloudUploadProgress) -> Any?)?,
) : (UTSJSONObject) -> UTSPromise<UniCloudUploadFileResult> {
    override fun invoke(res: UTSJSONObject): UTSPromise<UniCloudUploadFileResult> {
        // The url must be a String or this cast throws before any upload starts; the other grant
        // fields go into the form without being cast.
        val url = res["url"] as String;
        val authorization = res["authorization"];
        val token = res["token"];
        val fileId = res["fileId"];
        val cosFileId = res["cosFileId"];

        // The same seqId is sent as a form field here and is also given to the executor, which
        // passes it to the header builder.
        val seqId = generateRandomString();

        // success_action_status is "201", the only status that UploadTaskSuccessHandler treats as
        // success.
        val formData = UTSJSONObject(
            Map(
                utsArrayOf(
                    utsArrayOf("key", options.cloudPath),
                    utsArrayOf("signature", authorization),
                    utsArrayOf("x-cos-meta-fileid", cosFileId),
                    utsArrayOf("success_action_status", "201"),
                    utsArrayOf("x-cos-security-token", token),
                    utsArrayOf("seqId", seqId),
                ),
            ),
        );

        return UTSPromise(
            UploadFileExecutor(url, filePath, formData, onUploadProgress, seqId, fileId)
        );
    }
}
