/*
 * Describes a token's user: uid and exp are required and marked @JsonNotNull, while the role and
 * permission string arrays are optional and default to null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class TokenUserInfo: UTSObject {

  @JsonNotNull
  open var uid:String;
  open var role:UTSArray<String>?;
  open var permission:UTSArray<String>?;
  @JsonNotNull
  open var exp:Number;
  constructor(uid:String,role:UTSArray<String>?=null,permission:UTSArray<String>?=null,exp:Number){
    this.uid = uid;
    this.role = role;
    this.permission = permission;
    this.exp = exp;
  }

}
