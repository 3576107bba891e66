/*
 * Builds a POST to the root path with the download_url query and OSS headers, and sends the given
 * file list wrapped and serialized as the JSON body.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

public class TempFileURLRequest internal constructor(array : UTSArray<UTSJSONObject>): UTSJSONObject() {
  var method = "POST"
  var pathname = "/"
  var search = "?download_url"
  var headers = TempFileURLHeaders()
  var body = JSON.stringify(TempFileURLBody(file_list = array))
}
