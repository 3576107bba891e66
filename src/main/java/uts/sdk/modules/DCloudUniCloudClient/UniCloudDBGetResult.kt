/*
 * Holds the outcome of a get query: the matched records, an optional count and a request id.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UniCloudDBGetResult (
  @JsonNotNull
  open var `data`:UTSArray<UTSJSONObject>,
  open var count: Number? = null,
  open var requestId: String? = null
): UTSObject() {
}
