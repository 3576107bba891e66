/*
 * Turns the upload-options response into an OSS upload: it records the returned file ID, flattens
 * the key/value form entries into one object, and starts the upload of the local path.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import kotlin.jvm.internal.Ref

internal class UploadFileOptionsMapper internal constructor(
  private val fileID: Ref.ObjectRef<String>,
  private val filePath: String,
  private val onUploadProgress: ((progressEvent: UniCloudUploadProgress) -> Any?)?,
  private val alipay: UniCloudAlipay
): ((UTSJSONObject) -> UTSPromise<UTSJSONObject>) {
  override fun invoke(getOSSUploadOptionsRes: UTSJSONObject): UTSPromise<UTSJSONObject> {
    // The ID is written into the caller-owned reference before the upload starts, so a holder of
    // that reference sees it even if the upload then fails.
    fileID.element = getOSSUploadOptionsRes.get("file_id") as String
    val url = getOSSUploadOptionsRes.get("upload_url") as String
    val formDataList = getOSSUploadOptionsRes.get("form_data") as UTSArray<UTSJSONObject>
    // flatten the key/value list into a single form object
    val formData = UTSJSONObject()
    for (param in formDataList) {
      // If keys repeat, the later entry wins; for example, a=1 followed by a=2 leaves a=2.
      formData.set(param.get("key") as String, param.get("value") as String)
    }
    val options = UploadToOssOptions1(url, formData, filePath)
    // The progress callback is set only when one was given; otherwise the options keep their
    // default.
    if (onUploadProgress != null) {
      options.onUploadProgress = onUploadProgress
    }
    return alipay._uploadFileToOSS(options)
  }
}
