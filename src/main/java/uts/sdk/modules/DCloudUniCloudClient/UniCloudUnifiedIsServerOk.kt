/*
 * Checks whether a local server at the given host and port is up, shaped as a promise executor
 * that takes resolve and reject callbacks. It sends a GET to the server's ping path with a 500 ms
 * timeout. The callback gets true only when the HTTP status is 200 and the JSON body's code is 0.
 * Any other status, or a failed request, resolves false instead of raising an error.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

internal class UniCloudUnifiedIsServerOk (
    private val host: String,
    private val port: Number
) : (
    (success: Boolean) -> Unit,
    (failed: Any?) -> Unit
) -> Unit {
    override operator fun invoke(resolve: ((success: Boolean) -> Unit), _reject: ((failed: Any?) -> Unit)) {
        val options = RequestOptions<Any>(
            url = "http://" + host + ":" + port.toString(10) + "/system/ping",
            method = "GET",
            timeout = 500,
            success = fun(res: RequestSuccess<Any>) {
                if (numberEquals(res.statusCode, 200)) {
                    val data = res.data as UTSJSONObject
                    // For example, a 200 reply whose body has code 0 resolves true, while code 1
                    // resolves false.
                    resolve(numberEquals(data.get("code"), 0))
                } else {
                    resolve(false)
                }
            },
            fail = { _: RequestFail ->
                resolve(false)
            }
        )
        // The listener needs the response type to parse the body
        val type = object : TypeToken<Any>() {}.type
        val name = object : TypeToken<Any>() {}.rawType.name
        // The options object and the listener built from it carry the same success and fail
        // callbacks, so the outcome reaches resolve through them.
        NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, name))
    }
}
