/*
 * Talks to Tencent CloudBase over HTTP for the uniCloud client: every call is sent as a JSON POST
 * to one endpoint, and an "action" field picks the operation. _requestL0 builds and sends the
 * request and turns the reply into a resolved object or a uniCloud error. _requestL1 first awaits
 * an access token from OAuth and then delegates to _requestL0. callFunction, uploadFile and
 * getTempFileURL are thin wrappers over _requestL1. The Store is shared with OAuth, so a
 * disabled-token reply seen here clears the token that OAuth reads.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicReference
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

open class UniCloudTencent : BaseUniCloud {
    override open var config: UniCloudInitOptions;
    /**
     * The same Store instance is handed to OAuth in the constructor, so changes made through
     * either side are visible to both.
     */
    private var _store: Store;
    private var _oauth: OAuth;
    constructor(options: UniCloudInitOptions) : super() {
		
		var provider = options.provider;
		var spaceId = options.spaceId;
		
		// Only provider and spaceId are kept; any other fields of the passed options are dropped.
		this.config = UniCloudInitOptions(
			provider = provider,
			spaceId = spaceId
		)
        this._store = Store(spaceId)
		
		var oauthProps = OAuthProps(
			env = spaceId,
			store = this._store
		);
        this._oauth = OAuth(oauthProps)
    }
    /**
     * Writes action, seqId, dataVersion and env into the caller's data object in place. It
     * resolves with the response body only when the status is below 400 and the body has no "code"
     * field; every other outcome rejects.
     */
    private fun _requestL0(action: String, data: UTSJSONObject): UTSPromise<UTSJSONObject> {
        var tcbTrace = this._store.tcbTrace;
        // The same random id goes into both the X-Seqid header and the body's seqId, so the two
        // can be matched up.
        var seqId = generateRandomString();
		
		var header: UTSJSONObject = object : UTSJSONObject() {
			var `content-type` = "application/json";
			var `X-SDK-Version` = "1.3.5";
			var `X-Seqid` = seqId;
		};
		
		data["action"] = action
		data["seqId"] = seqId
		data["dataVersion"] = "2019-08-16"
		data["env"] = this.config.spaceId
		
        // The trace header is added only when a non-empty trace is stored.
        if (tcbTrace != null && tcbTrace != "") {
            header["X-TCB-Trace"] = tcbTrace
        }
		
        var url = ("https://tcb-api.tencentcloudapi.com/web" + "?" + "env=" + this.config.spaceId);
		
		return UTSPromise<UTSJSONObject> { resolve, reject ->

			var options = RequestOptions<Any>(
						    url = url,
						    data = data,
						    header = header,
						    method = "POST",
						    dataType = "json",
						    success = { res: RequestSuccess<Any> ->
						
								var data = res.data as UTSJSONObject
								
								//成功
								var requestId = if (data["requestId"] == null) "" else data["requestId"] as String
				
								if (res.statusCode >= 400) {
									// For HTTP 400 and above, the whole body is serialized as the
									// message under NETWORK_ERROR; requestId falls back to "" when
									// it is missing.
									var errMsg = JSON.stringify(data)
									reject(
										createUniCloudError(
											errMsg,
											ERROR_CODE["NETWORK_ERROR"] as String,
											UTSJSONObject(Map<String, Any?>(utsArrayOf(utsArrayOf("requestId", requestId))))
										)
									)
								} else if (data["code"] != null) {
									// 腾讯返回
									if (data["code"] == "ACCESS_TOKEN_DISABLED") {
										// The stored token is cleared, but this request still
										// rejects; nothing here retries it.
										this._store.resetAccessToken()
									}
									
									// The code and message are cast to String, so a reply carrying
									// a code but no message fails the cast here.
									var errMsg = data["message"] as String
									reject(
										createUniCloudError(
											formatErrorMessage(errMsg),
											data["code"] as String,
											UTSJSONObject(Map<String, Any?>(utsArrayOf(utsArrayOf("requestId", requestId))))
										)
									)
								} else {
									resolve(data)
								}
							},
						    fail = { error: RequestFail -> reject(createUniCloudError(error.errMsg, ERROR_CODE["NETWORK_ERROR"] as String)) });
			
			// The response is parsed as plain Any; the success callback then casts res.data to
			// UTSJSONObject.
			val type: Type = (object : TypeToken<Any>() {}).type
			val name = (object : TypeToken<Any>() {}).rawType.getName()
			
			NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, name))
	    }
		
    }
    /**
     * The default argument creates a fresh empty object on each call. The token is awaited before
     * the request is built, so a token failure rejects without any network call.
     */
    private fun _requestL1(action: String, data: UTSJSONObject = UTSJSONObject()): UTSPromise<UTSJSONObject> {
        return wrapUTSPromise(suspend w@{
            var accessToken = await(this._oauth.getAccessToken())
            data["access_token"] = accessToken.accessToken
			
            return@w this._requestL0(action, data)
        })
    }
    override fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
		
		var name = options.name;
        // A null data becomes an empty object, so request_data is always a JSON string, for
        // example "{}".
        var data = if (options.data != null) options.data as UTSJSONObject else UTSJSONObject()
		
        return this._requestL1("functions.invokeFunction", object : UTSJSONObject() {
			var function_name = name;
			var request_data = JSON.stringify(data);
		}).then(UniCloudTencentCallFunctionClosure2);
    }
    /**
     * Returns the inner "data" object with the outer requestId copied into it; a reply without
     * "data" fails the cast.
     */
    private fun _getUploadMetadata(cloudPath: String): UTSPromise<UTSJSONObject> {
        return this._requestL1("storage.getUploadMetadata", UniCloudTencent_getUploadMetadataClosure(cloudPath))
            .then(fun(res: UTSJSONObject): UTSJSONObject {
                var data = res["data"] as UTSJSONObject
                data["requestId"] = res["requestId"]
                return data
            })
    }
    override fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
		
		var filePath = options.filePath;
		var cloudPath = options.cloudPath;
		var onUploadProgress = options.onUploadProgress;
        // Upload runs only after the metadata request resolves; the closure gets the full options
        // plus the path and progress callback.
        return this._getUploadMetadata(cloudPath).then<UniCloudUploadFileResult, Nothing>(UniCloudTencentUploadFileClosure(options, filePath, onUploadProgress))
    }
    override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
		
		var fileList = UTSArray<UTSJSONObject>();
		// The loop index is shared with each created list item
		val index = AtomicReference<Number?>(0)
		// The index starts at 0 and only increments, so the `!!` never meets null.
		while (index.get()!! < options.fileList.length) {
			fileList.push(UniCloudTencentGetTempFileURLClosure1x1(options, index));
			index.set(index.get()!!.inc())
		}
		
        // One batch request covers all files; an empty list still sends a request.
        return this._requestL1("storage.batchGetDownloadUrl", UniCloudTencentGetTempFileURLClosure2(fileList))
            .then(fun(res: UTSJSONObject): UniCloudGetTempFileURLResult {
                // The error is built up front with the full reply as its message and is thrown if
                // either "data" or "download_list" is missing.
                var errorMetaData = JSON.stringify(res)
                val systemError = createUniCloudError(errorMetaData, ERROR_CODE["SYSTEM_ERROR"] as String)
                if (res["data"] == null) {
                    throw systemError
                }
                var resData = res["data"] as UTSJSONObject
                if (resData["download_list"] == null) {
                    throw systemError
                }
                var download_list: UTSArray<UTSJSONObject> = resData["download_list"] as UTSArray<UTSJSONObject>
                
                var result = UniCloudGetTempFileURLResult(fileList = UTSArray<UniCloudGetTempFileURLResultItem>());
				var index: Number = 0
				// Results follow download_list order; for example, two entries yield two items,
				// each with fileID and tempFileURL cast to String.
				while (index < download_list.length) {
					var file = download_list[index];
					result.fileList.push(UniCloudGetTempFileURLResultItem(file["fileID"] as String, file["tempFileURL"] as String));
					index++
				}
				return result 
            })
    }
    /**
     * Always throws, so no SocketTask is ever returned for this provider.
     */
    override fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask {
        var errorMetaData = "Tencent does not support connectWebSocket API"
        throw createUniCloudError(errorMetaData, ERROR_CODE["SYSTEM_ERROR"] as String)
    }
}
