/*
 * Implements the BaseUniCloud API so that no request succeeds: the given options are stored as
 * config unchanged, and one error object built at construction is shared by all four methods.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

// Stand-in used while no uniCloud service space is linked: every call fails with the same error.
open class DummyUniCloud(options: UniCloudInitOptions) : BaseUniCloud() {

    override var config: UniCloudInitOptions = options

    /**
     * Built once per instance with the code stored under SYSTEM_ERROR in ERROR_CODE, so every
     * failing call raises this same object.
     */
    private var _uniCloudUnsupportedError: UniCloudError = createUniCloudError(
        "尚未关联uniCloud服务空间，请关联后再尝试调用uniCloud相关接口",
        ERROR_CODE["SYSTEM_ERROR"] as String
    )

    override fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
        return UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>({ _, _reject ->
            throw this._uniCloudUnsupportedError
        })
    }

    override fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
        return UTSPromise<UniCloudUploadFileResult>({ _, _reject ->
            throw this._uniCloudUnsupportedError
        })
    }

    override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
        return UTSPromise<UniCloudGetTempFileURLResult>({ _, _reject ->
            throw this._uniCloudUnsupportedError
        })
    }

    /**
     * Unlike the other three methods, this throws straight to the caller instead of inside a
     * promise executor, since it must return a SocketTask directly.
     */
    override fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask {
        throw this._uniCloudUnsupportedError
    }
}
