/*
 * Holds an optional token string and its optional expiry number, both null when omitted.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSObject

open class TokenInfo: UTSObject {
  open var token:String?;
  open var tokenExpired:Number?;
  constructor(token:String?=null,tokenExpired:Number?=null){
    this.token = token;
    this.tokenExpired = tokenExpired;
  };
  
}
