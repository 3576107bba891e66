/*
 * Holds a permission reply: whether use is allowed, the server code and description.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class PermissionCheckResult (
  @JsonNotNull
  open var valid:Boolean = false,
  @JsonNotNull
  open var code:Number,
  @JsonNotNull
  open var desc:String
):UTSObject(){

}
