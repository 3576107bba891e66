/*
 * Remove outcome: count of deleted records plus an optional request id.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudDBRemoveResult (
  @JsonNotNull
  open var deleted:Number,
  open var requestId: String? = null
): UTSObject() {
}
