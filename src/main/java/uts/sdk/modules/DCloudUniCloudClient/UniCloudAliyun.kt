/*
 * Connects a client to a serverless backend by sending signed JSON POST requests to the endpoint's
 * "/client" path. _requestL0 builds one request from method, params, spaceId, a timestamp and an
 * optional token, and signs it with HMAC-MD5 keyed by clientSecret. _requestL1 first makes sure an
 * anonymous access token is held in _accessToken, fetching it through _getAccessTokenHub, and then
 * passes the reply to the retry handler. Function calls, the three-step file upload (get an upload
 * sign, post the file, report it) and the two storage requests all go through _requestL1;
 * WebSocket connections are refused.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.split
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniWebsocket.SocketTask
import kotlin.jvm.internal.Ref

internal open class UniCloudAliyun : BaseUniCloud {
    override var config: UniCloudInitOptions
    constructor(options: UniCloudInitOptions) : super() {
        // Only these four fields are copied, and the endpoint falls back to a fixed default when
        // none is given.
        config = UniCloudInitOptions(provider = options.provider, spaceId = options.spaceId, clientSecret = options.clientSecret, endpoint = options.endpoint ?: "https://api.next.bspapp.com");
    }
    /**
     * An empty value means no token is held yet; it changes only through _setAccessToken after
     * anonymous authorization.
     */
    private var _accessToken: String = ""
    open val hasAccessToken: Boolean
        get() {
            return this._accessToken != ""
        }
    /**
     * 获取签名
     */
    private fun _getSign(data: UTSJSONObject): String {
        // Parameters are sorted by key in ascending order and joined as key=value with "&", then
        // HMAC-MD5 is applied with clientSecret. For example {timestamp:1, method:"m",
        // params:"{}", spaceId:"s"} becomes "method=m&params={}&spaceId=s&timestamp=1". A null
        // value throws at the "!!".
        val kvPair: UTSArray<UTSArray<Any>> = UTSArray<UTSArray<Any>>();
        // The callback receives the value first and the key second, the order that toMap().forEach
        // uses.
        data.toMap().forEach(fun(value: Any?, key: String) {
            kvPair.push(utsArrayOf<Any>(key, value!!))
        })
        // Sorting compares the key strings only; keys from one map are distinct, so the branch
        // that returns 0 never decides the order.
        val signStr = kvPair.sort({ a, b ->
            if (a[0] as String == b[0] as String) {
                0
            } else if ((a[0] as String) > (b[0] as String)) {
                1
            } else {
                -1
            }
        }).map({ item ->
            "${item[0].toString(10)}=${item[1].toString(10)}"
        }).join("&");
        // A null clientSecret throws here, so every signed request needs it set in the init
        // options.
        return hmacMd5(signStr, config.clientSecret!!);
    }
    /**
     * 内部请求，一层
     */
    private fun _requestL0(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        // Both values pass through unchanged; callers in this class already give params as a JSON
        // string.
        val method = options["method"]
        val params = options["params"]
        // 组装过程
        val data = UTSJSONObject(Map(
            utsArrayOf(
                utsArrayOf("method", method),
                utsArrayOf("params", params),
                utsArrayOf("spaceId", this.config.spaceId),
                utsArrayOf("timestamp", Date.now())
            )
        ));
        // The timestamp comes from Date.now(), so the signature differs on every call even with
        // the same method and params.
        val header = object : UTSJSONObject() {};
        if (this.hasAccessToken) {
            // The token goes into the signed data before the sign is computed below, so the
            // signature also covers the token. Moving the sign above this block would leave the
            // token unsigned.
            data["token"] = this._accessToken;
            header["x-basement-token"] = this._accessToken;
        }
        header["x-serverless-sign"] = this._getSign(data);
        // The success handler gets both reject and resolve, so it can still fail the promise after
        // a completed HTTP call.
        return UTSPromise<UTSJSONObject>({ resolve, reject ->
            val requestOptions = RequestOptions<Any?>(
                url = this.config.endpoint + "/client",
                data = data,
                header = header,
                method = "POST",
                dataType = "json",
                success = UniCloudAliyunRequestSuccessHandler(reject, resolve),
                fail = UniCloudAliyunRequestFailHandler(reject)
            );
            // The listener gets the same request options plus type information taken from the two
            // token classes.
            NetworkManager.getInstance().request(requestOptions,
                RequestNetworkListener(requestOptions, UniCloudAliyunRequestTypeToken1().type, UniCloudAliyunRequestTypeToken2().rawType.name)
            );
        })
    }
    /**
     * 外部请求接口，两层
     * 无accessToken时先获取token，此时不再重试；否则token失效时重新获取token并重试一次
     */
    internal fun _requestL1(options: UTSJSONObject, retried: Boolean = false): UTSPromise<UTSJSONObject> {
        // A resolved placeholder lets both paths, with or without a token fetch, share one chain
        // below.
        var tokenPromise = UTSPromise.resolve("");
        // The retried flag allows at most one retry, so a repeated invalid token cannot loop. A
        // request that first had to fetch a token is never retried.
        val shouldRetry = Ref.BooleanRef();
        shouldRetry.element = !retried;
        if (!this.hasAccessToken) {
            // Token fetches go through the hub rather than calling _getAccessToken directly.
            tokenPromise = this._getAccessTokenHub.exec();
            shouldRetry.element = false;
        }
        // token失效时重新获取token并重试，其余错误继续reject
        return tokenPromise.then({ ->
            return@then this._requestL0(options);
        }).then(UniCloudAliyunRequestIdentity, UniCloudAliyunRetryHandler(shouldRetry, this, options))
    }
    internal var _getAccessTokenHub = PromiseHub<String>({
        return@PromiseHub this._getAccessToken();
    }, PROMISE_RETRY_RULE.NOT_PENDING)
    /**
     * This goes through _requestL0 and not _requestL1: while no token is held, _requestL1 would
     * call the hub again and never reach the request.
     */
    private fun _getAccessToken(): UTSPromise<String> {
        return this._requestL0(object : UTSJSONObject() {
            var method = "serverless.auth.user.anonymousAuthorize"
            var params = "{}"
        }).then({ res: UTSJSONObject ->
            val res_result = res["result"] as UTSJSONObject;
            val token = res_result["accessToken"] as String;
            this._setAccessToken(token);
            return@then token;
        });
    }
    private fun _setAccessToken(token: String): Unit {
        this._accessToken = token;
    }
    override fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
        val name = options.name;
        // A missing payload is sent as an empty object.
        val data = options.data ?: UTSJSONObject();
        return this._requestL1(UniCloudAliyunCallFunctionRequest(name, data)).then(UniCloudAliyunCallFunctionResultMapper);
    }
    /**
     * The options are sent as a JSON string in params, which is also the value that gets signed.
     */
    private fun _getOSSUploadOptionsFromPath(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        return this._requestL1(object : UTSJSONObject() {
            var method = "serverless.file.resource.generateProximalSign"
            var params = JSON.stringify(options);
        });
    }
    internal fun _reportOSSUpload(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        return this._requestL1(object : UTSJSONObject() {
            var method = "serverless.file.resource.report"
            var params = JSON.stringify(options);
        });
    }
    internal fun _uploadFileToOSS(options: UploadToOssOptions): UTSPromise<UTSJSONObject> {
        val url = options.url;
        val formData = options.formData;
        val name = options.name;
        val filePath = options.filePath;
        val onUploadProgress = options.onUploadProgress;
        return UTSPromise<UTSJSONObject>(UniCloudAliyunUploadFileToOSS(url, filePath, name, formData, onUploadProgress));
    }
    override fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
        val spaceId = this.config.spaceId;
        val filePath = options.filePath;
        // Example: with cloudPathAsRealPath true, " a/b.png " becomes "/a/b.png", filename "b.png"
        // and fileId "/a/b.png"; with it false, only filename "a/b.png" is sent.
        var cloudPath = options.cloudPath.trim();
        val cloudPathAsRealPath = options.cloudPathAsRealPath ?: false;
        val onUploadProgress = options.onUploadProgress;
        // Both are set in the first step and read in the second step, which runs after it.
        var url = "";
        var fileId = "";
        // An empty cloudPath also gets the slash, because substring(0, 1) of "" is not "/".
        if (cloudPathAsRealPath && cloudPath.substring(0, 1) != "/") {
            cloudPath = "/${cloudPath}";
        }
        val getUploadOptionsParam = object : UTSJSONObject() {};
        if (cloudPathAsRealPath) {
            getUploadOptionsParam["filename"] = cloudPath.split("/").pop();
            getUploadOptionsParam["fileId"] = cloudPath;
        } else {
            getUploadOptionsParam["filename"] = cloudPath;
        }
        return this._getOSSUploadOptionsFromPath(getUploadOptionsParam).then(fun(res: UTSJSONObject): UTSPromise<UTSJSONObject> {
            val uploadOptions = res["result"] as UTSJSONObject;
            url = uploadOptions["url"] as String;
            fileId = uploadOptions["id"] as String;
            // The form fields come from the sign reply, and the file goes under the field name
            // "file".
            return this._uploadFileToOSS(UploadToOssOptions(
                url = url,
                formData = uploadOptions["formData"] as UTSJSONObject,
                name = "file",
                filePath = filePath,
                onUploadProgress = onUploadProgress
            ));
        }).then(fun(): UTSPromise<UniCloudUploadFileResult> {
            // The upload is reported with its id before resolving; if the report fails, the whole
            // upload fails even though the file was already sent.
            return this._reportOSSUpload(UTSJSONObject(Map(utsArrayOf(
                utsArrayOf("spaceId", spaceId),
                utsArrayOf("id", fileId)
            )))).then({ _: UTSJSONObject ->
                return@then UniCloudUploadFileResult(filePath, fileId);
            });
        });
    }
    /**
     * The handler gets only the file list; it does not receive this client.
     */
    override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
        val fileList = options.fileList;
        return UTSPromise<UniCloudGetTempFileURLResult>(UniCloudAliyunTempFileUrlsHandler(fileList));
    }
    @Throws(UniCloudError::class)
    override fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask {
        // This provider always throws here with the SYSTEM_ERROR code.
        throw createUniCloudError("Aliyun does not support connectWebSocket API", ERROR_CODE["SYSTEM_ERROR"] as String);
    }
}
