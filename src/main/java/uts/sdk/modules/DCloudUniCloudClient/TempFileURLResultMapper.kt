/*
 * Unwraps result.data.file_list from the response and maps each entry, in order, through
 * TempFileURLItemMapper; a missing level makes its cast throw.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

internal object TempFileURLResultMapper: (UTSJSONObject) -> UniCloudGetTempFileURLResult {
  override fun invoke(res: UTSJSONObject): UniCloudGetTempFileURLResult {
    val data = (res.get("result") as UTSJSONObject).get("data") as UTSJSONObject
    return UniCloudGetTempFileURLResult(
      fileList = (data.get("file_list") as UTSArray<UTSJSONObject>).map(TempFileURLItemMapper)
    )
  }
}
