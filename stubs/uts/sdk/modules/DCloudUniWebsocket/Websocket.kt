// Stand-in for the framework's WebSocket module (uni.connectSocket; not served): a socket over
// OkHttp, whose callback is told when it opens or fails.
package uts.sdk.modules.DCloudUniWebsocket

import android.os.Handler
import android.os.Looper
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

open class ConnectSocketOptions(
    var url: String,
    var header: UTSJSONObject? = null,
    var callback: ((Any) -> Unit)? = null
) : UTSObject()

/** An open (or opening) socket. */
open class SocketTask(internal val socket: WebSocket)

private val client = OkHttpClient()
private val main = Handler(Looper.getMainLooper())

private fun result(errMsg: String) = UTSJSONObject().also { it["errMsg"] = errMsg }

/**
 * The returned SocketTask has no send, close or onMessage, unlike the framework's SocketTask; only
 * the open or failure result reaches callback.
 */
val connectSocket: (ConnectSocketOptions) -> SocketTask = { options ->
    val request = Request.Builder().url(options.url)
    options.header?.toMap()?.forEach { (k, v) -> if (v != null) request.header(k, v.toString()) }
    SocketTask(client.newWebSocket(request.build(), object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            main.post { options.callback?.invoke(result("connectSocket:ok")) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            main.post { options.callback?.invoke(result("connectSocket:fail " + (t.message ?: ""))) }
        }
    }))
}
