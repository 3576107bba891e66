/*
 * Groups the per-item results of a multi-send call with an optional request id.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class UniCloudDBMultiSendResult (
  @JsonNotNull
  open var dataList:UTSArray<UniCloudDBMultiSendResultItem>,
  open var requestId: String? = null
): UTSObject() {
}
