/*
 * Builds a POST to the invoke path: the request object is serialized into a JSON body, and the
 * headers carry the function name.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject

public class CallFunctionRequest internal constructor(request: UTSJSONObject, functionName: String): UTSJSONObject() {
  var method = "POST"
  var pathname = "/functions/invokeFunction"
  var search = ""
  var headers = CallFunctionHeaders(functionName = functionName)
  var body = JSON.stringify(request)
}
