/*
 * Update outcome: count of updated records plus an optional request id.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudDBUpdateResult (
  @JsonNotNull
  open var updated:Number,
  open var requestId: String? = null
): UTSObject() {
}
