/*
 * One entry of a multi-send result: an error code of any type and a message, both required, plus
 * optional returned records.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UniCloudDBMultiSendResultItem (
  @JsonNotNull
  open var errCode:Any,
  @JsonNotNull
  open var errMsg:String,
  open var `data`: UTSArray<UTSJSONObject>? = null
): UTSObject() {
}
