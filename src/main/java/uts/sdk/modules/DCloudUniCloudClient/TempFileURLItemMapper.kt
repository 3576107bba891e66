/*
 * Maps one returned file entry to a result item, with file_id as the file ID and download_url as
 * the temporary URL; a missing field makes the cast throw.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

internal object TempFileURLItemMapper : (UTSJSONObject) -> UniCloudGetTempFileURLResultItem {
  override fun invoke(item: UTSJSONObject): UniCloudGetTempFileURLResultItem {
    return UniCloudGetTempFileURLResultItem(
      fileID = item.get("file_id") as String,
      tempFileURL = item.get("download_url") as String
    )
  }
}
