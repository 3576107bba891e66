package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

/** What the local debug server is given to run a function: where it is deployed, and its arguments. */
internal class LocalFunctionBody(_this: UniCloudUnified, data: UTSJSONObject?) : UTSJSONObject() {
    /**
     * The provider goes by its service name, so tencent is sent as "tcb".
     */
    var platform: Any? = _this._getSystemInfo()["uniPlatform"]
    var provider: String = toServiceProvider(_this._provider)
    var spaceId: String = _this._spaceId
    /**
     * Without data, the function gets an empty object.
     */
    var functionArgs: UTSJSONObject = data ?: UTSJSONObject()
}
