package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

/** One provider's client (Aliyun, Alipay, Tencent, or the dummy when no space is linked). */
abstract class BaseUniCloud {
    /**
     * UniCloudUnified.config reads this, so the app sees the settings of the provider's client.
     */
    abstract var config: UniCloudInitOptions

    /**
     * The data of every call already carries clientInfo, and the uni-id token when one is stored.
     */
    abstract fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>

    abstract fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult>

    abstract fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult>

    abstract fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask
}
