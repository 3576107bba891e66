/*
 * Wraps one provider's client and routes calls to it, adding what every provider needs.
 * callFunction copies the caller's data and adds the caller's info and any unexpired uni-id token.
 * It then asks _prepareFunction whether the function runs in the cloud or on the local debug
 * server. The debug server is probed once, and the promise is kept in _connectInfo for all later
 * calls. Uploads, temp URLs and sockets go straight to the provider client without these
 * additions. Response and token-refresh listeners live on each instance, while needLogin listeners
 * use module-level state.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniGetSystemInfo.getSystemInfoSync
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseVideoOptions
import uts.sdk.modules.DCloudUniMedia.chooseImage
import uts.sdk.modules.DCloudUniMedia.chooseVideo
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

/**
 * The client the app holds: the provider's client for the space, plus what all providers share:
 * the caller's info and uni-id token added to each call, the local debug server (when the app
 * runs in development with debuggerInfo), the database, cloud objects and the events.
 */
open class UniCloudUnified(options: UniCloudInitOptions, appConfig: InternalUniCloudConfig? = null) : UniCloud {
    /**
     * The provider string picks the client; an empty or unknown one, such as the one getUniCloud
     * builds when no space is listed, gets DummyUniCloud.
     */
    internal val _client: BaseUniCloud = when (options.provider) {
        "aliyun" -> UniCloudAliyun(options)
        "alipay" -> UniCloudAlipay(options)
        "tencent" -> UniCloudTencent(options)
        else -> DummyUniCloud(options)
    }
    open val _provider: String = options.provider
    open val _spaceId: String = options.spaceId
    open val responseEventEmitter = EventEmitter<UniCloudResponseEvent>()
    open val refreshTokenEventEmitter = EventEmitter<UniCloudRefreshTokenEvent>()

    /** The local debug server's addresses, only when the app runs in development. */
    private val _debuggerInfo: UniCloudDebuggerInfo? = appConfig?.debuggerInfo?.takeIf { appConfig.isDev && it != "" }?.let {
        // This is parsed only when appConfig exists, isDev is true and debuggerInfo is not empty;
        // clients made by init pass no appConfig and so always call the cloud.
        JSON.parse<UniCloudDebuggerInfo?>(it)
    }
    /**
     * Holds the cached probe of the debug server, created by the first callFunction and reused by
     * every later one.
     */
    private var _connectInfo: UTSPromise<UniCloudConnectInfo>? = null

    override val config: UniCloudInitOptions get() = _client.config

    internal fun _getSystemInfo(): UTSJSONObject = UTSJSONObject(getSystemInfoSync().toMap())

    /** Who calls: the app, platform, device and OS, sent along with every call. */
    private fun _getClientInfo(): UTSJSONObject {
        val info = _getSystemInfo()
        val clientInfo = UTSJSONObject()
        // Exactly these ten keys are copied, and each gets whatever the system info holds for it.
        for (key in listOf("appId", "appName", "appVersion", "appVersionCode", "deviceId", "deviceBrand", "deviceModel", "osName", "osVersion", "uniPlatform")) {
            clientInfo[key] = info[key]
        }
        return clientInfo
    }

    internal fun _checkFunction(host: String, port: Number, name: String): UTSPromise<String> {
        return UTSPromise<UTSJSONObject>(CheckFunctionInvoker(host, port, this, name, this)).then(CheckFunctionResult(name))
    }

    /** Whether the local debug server answers, found once: the first of its addresses that does. */
    private fun _prepareLocalServer(info: UniCloudDebuggerInfo): UTSPromise<UniCloudConnectInfo> {
        // Port 0 marks that no server was found; this value is resolved when no address answers
        // with a real port.
        val dummyServer = UniCloudLocalServerInfo("", 0)
        val found = UTSPromise<UniCloudLocalServerInfo> { resolve, _ ->
            var left = info.address.size
            var done = false
            // An empty address list resolves the dummy at once, because the loop below would start
            // no probe.
            if (left == 0) resolve(dummyServer)
            // All addresses are probed at once. With addresses A and B, if B answers first with
            // port 0 the count drops to 1 and nothing resolves yet. A's later answer with a real
            // port then resolves with A, while two port-0 answers resolve with the second one.
            for (host in info.address) {
                UTSPromise<Boolean>(UniCloudUnifiedIsServerOk(host, info.servePort)).then({ ok: Boolean ->
                    UniCloudUnifiedPingLocalServer(host, info.servePort, dummyServer)(ok).then({ server: UniCloudLocalServerInfo ->
                        left--
                        if (!done && (!numberEquals(server.port, 0) || left == 0)) {
                            // done keeps later answers from resolving again once one server has
                            // been chosen.
                            done = true
                            resolve(server)
                        }
                    })
                })
            }
        }
        return UTSPromise { resolve, reject ->
            found.then({ server -> UniCloudUnifiedPrepareLocalServer(server).then(resolve, reject) })
        }
    }

    /** Where the function runs: in the cloud, or on the local debug server when it has it. */
    private fun _prepareFunction(name: String): UTSPromise<UniCloudConnectInfo> {
        // Without debugger info every function runs in the cloud, and no probe is ever started.
        val info = _debuggerInfo ?: return UTSPromise.resolve(UniCloudConnectInfo("cloud"))
        val connectInfo = _connectInfo ?: _prepareLocalServer(info).also { _connectInfo = it }
        // The probe's result and the function name go to UniCloudUnifiedPrepareFunction, whose
        // answer chooses the route in callFunction; a failed probe rejects the call.
        return UTSPromise { resolve, reject ->
            connectInfo.then({ it -> UniCloudUnifiedPrepareFunction(UniCloudConnectInfo("cloud"), this, name)(it).then(resolve, reject) }, reject)
        }
    }

    override fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
        val name = options.name
        val data = UTSJSONObject()
        // The data is copied into a new object, so the caller's data stays unchanged; the keys set
        // below override any same-named keys from the caller.
        options.data?.toMap()?.forEach(CallFunctionDataSetter(data))
        data["clientInfo"] = _getClientInfo()
        // Only a stored token that has not expired is sent.
        getUniIdToken()?.let { data["uniIdToken"] = it }
        return UTSPromise { resolve, reject ->
            _prepareFunction(name).then({ connectInfo ->
                val server = connectInfo.server
                // The local route needs both type "local" and a server; anything else, including
                // "local" without a server, uses the provider client.
                val call = if (connectInfo.type == "local" && server != null) {
                    UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>(LocalFunctionInvoker(server.host, server.port, name, this, data))
                } else {
                    _client.callFunction(UniCloudCallFunctionOptions(name, data))
                }
                call.then(resolve, reject)
            }, reject)
        }
    }

    /**
     * This goes straight to the provider client, without client info, token or local server.
     */
    override fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> = _client.uploadFile(options)

    override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> = _client.getTempFileURL(options)

    override fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask = _client.connectWebSocket(options)

    /**
     * The picker of the type (image or video) runs first; a cancelled or failed pick rejects. The
     * chosen files go to onChooseFile, then all upload at once, each to its own cloud path.
     */
    override fun chooseAndUploadFile(options: UniCloudChooseAndUploadFileOptions): UTSPromise<UniCloudChooseAndUploadFileResult> {
        // Any type other than image or video rejects with INVALID_PARAM before a picker opens.
        val chosen = UTSPromise<UniCloudChooseAndUploadFileResult> { resolve, reject ->
            when (options.type) {
                "image" -> chooseImage(ChooseImageOptions(count = options.count, sizeType = options.sizeType, sourceType = options.sourceType,
                    extension = options.extension, success = ChooseImageResolver(resolve), fail = ChooseImageRejecter(reject)))
                "video" -> chooseVideo(ChooseVideoOptions(sourceType = options.sourceType, maxDuration = options.maxDuration, camera = options.camera,
                    success = ChooseVideoResolver(resolve), fail = ChooseVideoRejecter(reject)))
                else -> reject(createUniCloudError(ERR_MSG_FAIL + " type " + options.type + " is not supported", ERROR_CODE["INVALID_PARAM"] as String))
            }
        }
        return UTSPromise { resolve, reject ->
            chosen.then({ result: UniCloudChooseAndUploadFileResult ->
                options.onChooseFile?.invoke(result)
                // onChooseFile sees the chosen files before any upload starts, and the uploads
                // then settle the returned promise.
                UTSPromise(UploadAllHandler(result, this, options)).then(resolve, reject)
            }, reject)
        }
    }

    override fun database(): UniCloudDatabase = UniCloudDatabase(this)

    /**
     * Null options become the defaults, so the object shows the built-in loading box and error UI.
     */
    override fun importObject(name: String, options: UniCloudImportObjectOptions?): InternalUniCloudCloudObject =
        InternalUniCloudCloudObject(this, name, options ?: UniCloudImportObjectOptions())

    /**
     * No appConfig is passed, so the new client never uses the local debug server.
     */
    override fun init(options: UniCloudInitOptions): UniCloud = UniCloudUnified(options)

    /**
     * Response and refresh-token listeners belong to this instance only.
     */
    override fun onResponse(callback: (event: UniCloudResponseEvent) -> Any) = responseEventEmitter.on("response", callback)
    override fun offResponse(callback: (event: UniCloudResponseEvent) -> Any) = responseEventEmitter.off("response", callback)
    override fun onRefreshToken(callback: (event: UniCloudRefreshTokenEvent) -> Any) = refreshTokenEventEmitter.on("refreshToken", callback)
    override fun offRefreshToken(callback: (event: UniCloudRefreshTokenEvent) -> Any) = refreshTokenEventEmitter.off("refreshToken", callback)

    override fun onNeedLogin(callback: (event: UniCloudNeedLoginEvent) -> Any) {
        // This runs before the listener is added; unlike the other events, needLogin listeners sit
        // on a module-level emitter that every client shares.
        RunBlockInitNeedLogin()
        needLoginEventEmitter.on(NEED_LOGIN_EVENT_NAME, callback)
    }

    /**
     * Removing a listener needs no setup and acts on the shared emitter.
     */
    override fun offNeedLogin(callback: (event: UniCloudNeedLoginEvent) -> Any) = needLoginEventEmitter.off(NEED_LOGIN_EVENT_NAME, callback)
}
