package uts.sdk.modules.DCloudUniCloudClient

import android.content.pm.PackageManager
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

/** The uniCloud client of the app (uniCloud.xxx). */
interface UniCloud {
    val config: UniCloudInitOptions

    fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>>

    fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult>

    fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult>

    fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask

    /**
     * The user chooses images or videos, which are uploaded to the space; each file of the result
     * has its url, or the errMsg of its failed upload.
     */
    fun chooseAndUploadFile(options: UniCloudChooseAndUploadFileOptions): UTSPromise<UniCloudChooseAndUploadFileResult>

    /** The database of the space, queried through the clientDB cloud function. */
    fun database(): UniCloudDatabase

    /** A cloud object of the space by name; its methods are called through callMethod. */
    fun importObject(name: String, options: UniCloudImportObjectOptions? = null): InternalUniCloudCloudObject

    /** A client of another space. */
    fun init(options: UniCloudInitOptions): UniCloud

    fun onResponse(callback: (event: UniCloudResponseEvent) -> Any)
    fun offResponse(callback: (event: UniCloudResponseEvent) -> Any)
    fun onRefreshToken(callback: (event: UniCloudRefreshTokenEvent) -> Any)
    fun offRefreshToken(callback: (event: UniCloudRefreshTokenEvent) -> Any)
    fun onNeedLogin(callback: (event: UniCloudNeedLoginEvent) -> Any)
    fun offNeedLogin(callback: (event: UniCloudNeedLoginEvent) -> Any)
}

/**
 * The app's uniCloud settings: its UniCloudConfig class (in the app's package, found as the
 * framework finds it), or none linked.
 */
internal fun getUniCloudConfig(): InternalUniCloudConfig = try {
    // The class must have a no-argument constructor and be an InternalUniCloudConfig. Other
    // failures are not caught here.
    val name = UniUtil.getUniAppPackage(UTSAndroid.getAppId()) + ".UniCloudConfig"
    Class.forName(name).getDeclaredConstructor().newInstance() as InternalUniCloudConfig
} catch (e: ClassNotFoundException) {
    // Without the class there is an empty space list ("[]"), so getUniCloud gives the dummy
    // client.
    DummyUniCloudConfig(false, "[]")
}

/** The manifest's UNICLOUD_ENDPOINT meta-data, which points the spaces' endpoint at another host. */
private fun endpointSetting(): String? = UTSAndroid.getAppContext()?.let {
    // Gives null when there is no app context or no meta-data, which keeps the space's own
    // endpoint.
    it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA).metaData?.getString("UNICLOUD_ENDPOINT")
}

/** The client of the app's first space (the dummy one when the config lists none). */
fun getUniCloud(): UniCloud {
    val config = getUniCloudConfig()
    // A spaceList that parses to null counts as no spaces.
    val spaces = JSON.parse<UTSArray<UniCloudInitOptions>?>(config.spaceList) ?: UTSArray()
    // Only the first space is used. An empty provider selects DummyUniCloud.
    val space = spaces.firstOrNull() ?: UniCloudInitOptions(provider = "", spaceId = "")
    // The manifest setting takes precedence over the endpoint in the space list.
    space.endpoint = endpointSetting() ?: space.endpoint
    return UniCloudUnified(space, config)
}
