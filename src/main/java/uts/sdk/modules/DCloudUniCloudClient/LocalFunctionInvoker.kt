/*
 * Calls a named cloud function on the local debug server by POSTing a LocalFunctionBody built from
 * _this and data to /cloudfunctions/ plus the name. A 200 status resolves with the reply body
 * wrapped in UniCloudCallFunctionResult. Any other status rejects with an error built from the
 * reply's code and message. A transport failure rejects with NETWORK_ERROR and the failure's
 * errMsg. Unlike the check request, no timeout is set in these options.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import java.lang.reflect.Type
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

internal class LocalFunctionInvoker(
    private val host: String,
    private val port: Number,
    private val name: String,
    private val _this: UniCloudUnified,
    private val data: UTSJSONObject?,
) : Function2<(UniCloudCallFunctionResult<UTSJSONObject>) -> Unit, (Any) -> Unit, Unit> {
    override fun invoke(resolve: (UniCloudCallFunctionResult<UTSJSONObject>) -> Unit, reject: (Any) -> Unit): Unit {
        val options = RequestOptions(url = "http://" + host + ":" + port.toString(10) + "/cloudfunctions/" + name, data = LocalFunctionBody(_this, data), method = "POST", success = fun(res: RequestSuccess<Any?>){
            if (numberEquals(res.statusCode, 200)) {
                // Only status 200 is treated as success, and its body must be a UTSJSONObject or
                // this cast throws.
                resolve(UniCloudCallFunctionResult(res.data as UTSJSONObject))
            } else {
                    // A non-200 reply with no body has no code to read, so the message carries the
                    // status instead; status 500 gives "调用本地云函数失败，状态码：500".
                    if (res.data == null) {
                    reject(createUniCloudError(errMsg = "调用本地云函数失败，状态码：" + res.statusCode.toString(10), code = ERROR_CODE["NETWORK_ERROR"] as String))
                    return
                }
                val data = res.data as UTSJSONObject
                val code = data["code"]
                val message = data["message"]
                // The server's code may be a string or a number, and each is passed on with its
                // own type. An empty, missing or other code rejects as NETWORK_ERROR with the status code.
                when (UTSAndroid.`typeof`(code)) {
                    "string" -> {
                        // A non-empty string code such as "FUNCTION_NOT_FOUND" is passed through
                        // unchanged with the server's message.
                        if (code != "") {
                            reject(createUniCloudError(errMsg = message as String, code = code as String))
                        } else {
                            reject(createUniCloudError(errMsg = "调用本地云函数失败，状态码：" + res.statusCode.toString(10), code = ERROR_CODE["NETWORK_ERROR"] as String))
                        }
                    }
                    "number", "Int" -> {
                        // Both the "number" and "Int" type names reach this branch, and the code
                        // is passed on as a Number.
                        reject(createUniCloudError(errMsg = message as String, code = code as Number))
                    }
                    else -> {
                        reject(createUniCloudError(errMsg = "调用本地云函数失败，状态码：" + res.statusCode.toString(10), code = ERROR_CODE["NETWORK_ERROR"] as String))
                    }
                }
            }
        }, fail = fun(err: RequestFail){
            // Only the network error's own message is kept, and the code is always NETWORK_ERROR.
            reject(createUniCloudError(errMsg = err.errMsg, code = ERROR_CODE["NETWORK_ERROR"] as String))
        })
        // Response type information for the network listener
        val type: Type = object : TypeToken<Any>() {}.type
        val clzName: String = object : TypeToken<Any>() {}.rawType.name
        // The listener receives the options with their callbacks, and those callbacks settle the
        // call.
        NetworkManager.getInstance().request(options, RequestNetworkListener(options, type, clzName))
    }
}
