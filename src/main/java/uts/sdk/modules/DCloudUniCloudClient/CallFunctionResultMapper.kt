/*
 * Converts a raw response into a call result using its result object and request ID; a missing or
 * mistyped field makes the cast throw.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

internal object CallFunctionResultMapper: (UTSJSONObject) -> UniCloudCallFunctionResult<UTSJSONObject> {
  override fun invoke(res: UTSJSONObject): UniCloudCallFunctionResult<UTSJSONObject> {
    return UniCloudCallFunctionResult(
      result = res.get("result") as UTSJSONObject,
      requestId = res.get("requestId") as String
    )
  }
}
