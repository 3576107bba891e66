/*
 * Holds the target function name and its argument object, which the call-function request
 * serializes into its params text.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

class UniCloudAliyunCallFunctionParams : UTSJSONObject {
  var functionTarget:String;
  var functionArgs:UTSJSONObject;
  constructor(functionTarget: String, functionArgs: UTSJSONObject) : super() {
    this.functionTarget = functionTarget;
    this.functionArgs = functionArgs;
  }
}
