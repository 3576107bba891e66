/*
 * Request object that pairs a file's cloud path, converted from its file ID, with an expire value
 * of 600.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

class CloudPathRequest internal constructor(
  alipay: UniCloudAlipay,
  fileID: String
): UTSJSONObject() {
  var file_id = alipay._fileIDToCloudPath(fileID)
  var expire: Number = 600
}
