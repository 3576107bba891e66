/*
 * Asks a local debug server over HTTP whether a named cloud function can run locally, and passes
 * the server's JSON reply to the resolve callback. The POST body carries the function name, the
 * platform from system info, the provider converted by toServiceProvider and the space id, with a
 * 3000 ms timeout. A transport failure still resolves, with a NETWORK_ERROR object, so the reject
 * callback is never used here. The caller reads the reply's code field to choose where the
 * function runs.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.toString
import java.lang.reflect.Type
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

internal class CheckFunctionInvoker(
    private val host: String,
    private val port: Number,
    private val outer: UniCloudUnified,
    private val name: String,
    private val _this: UniCloudUnified,
) : Function2<(UTSJSONObject) -> Unit, (Any) -> Unit, Unit> {
    override fun invoke(resolve: (UTSJSONObject) -> Unit, _reject: (Any) -> Unit): Unit {
        val options = RequestOptions(url = "http://" + host + ":" + port.toString(10) + "/system/check-function", data = object : UTSJSONObject() {
            var name: String = this@CheckFunctionInvoker.name
            // The platform is read from _this, while provider and spaceId are read from outer.
            var platform: Any? = this@CheckFunctionInvoker._this._getSystemInfo()["uniPlatform"]
            var provider: String = toServiceProvider(this@CheckFunctionInvoker.outer._provider)
            var spaceId: String = this@CheckFunctionInvoker.outer._spaceId
        }, method = "POST", timeout = 3000, success = fun(res: RequestSuccess<Any?>){
            // The reply body is cast to UTSJSONObject, so a body of any other type makes this cast
            // throw inside the success callback.
            resolve(res.data as UTSJSONObject)
        }, fail = fun(_: RequestFail){
            // A failed check resolves with a network error result instead of rejecting
            resolve(object : UTSJSONObject() {
                var code: String = "NETWORK_ERROR"
                var message: String = "连接本地调试服务失败，请检查客户端是否和主机在同一局域网下，自动切换为已部署的云函数。"
            })
        })
        // Response type information for the network listener
        val type: Type = object : TypeToken<Any>() {}.type
        val clzName: String = object : TypeToken<Any>() {}.rawType.name
        // This method returns nothing itself; only the success and fail callbacks in options
        // deliver a result.
        NetworkManager.getInstance().request(options, RequestNetworkListener(options, type, clzName))
    }
}
