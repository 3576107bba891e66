/*
 * Implements the uniCloud client on an Alipay cloud endpoint: each HTTP call goes through
 * _requestL0, which builds default headers, signs them with HMAC-SHA256 using config.accessKey and
 * config.secretKey, and runs the request inside a promise. callFunction, getTempFileURL and the
 * upload path all feed request objects into _requestL1 and map the JSON reply through result
 * mappers. Uploading is a chain: fetch OSS upload options for the cloud path, upload the file,
 * then build the result from a fileID the stages share. WebSocket connections use a URL whose
 * query carries a nonce, a timestamp and a signature computed separately from the HTTP one.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.connectSocket
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.Object
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.compareTo
import io.dcloud.uts.indexOf
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.resolveUTSKeyIterator
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import io.dcloud.uts.toUpperCase
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.DCloudUniWebsocket.ConnectSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.SocketTask
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class UniCloudAlipay : BaseUniCloud {
    override var config: UniCloudInitOptions
    constructor(options: UniCloudInitOptions) : super() {
        this.config = UniCloudInitOptions(provider = options.provider, spaceId = options.spaceId, spaceAppId = options.spaceAppId, accessKey = options.accessKey, secretKey = options.secretKey, endpoint = if (options.endpoint != null) {
            options.endpoint!!
        } else {
            "https://${options.spaceId}.api-hz.cloudbasefunction.cn"
        }, wsEndpoint = if (options.wsEndpoint != null) {
            options.wsEndpoint!!
        } else {
            "wss://${options.spaceId}.api-hz.cloudbasefunction.cn"
        })
    }
    //#region base
    private fun _getAuthorization(method: String, pathname: String, search: String, headers: UTSJSONObject, body: String, timestamp: Number): String {
        // Headers in this list are left out of both the canonical header lines and SignedHeaders,
        // so their per-request values never affect the signature.
        val ignoreHeaderKey = utsArrayOf<String>("x-alipay-cloud-mode", "x-alipay-source", "x-request-id", "x-alipay-callid", "x-trace-id")
        var headerKeyArr = UTSArray<String>()
        var headerKvArr = UTSArray<String>()
        headers.toMap().forEach(fun(_: Any?, key: String){
            if (ignoreHeaderKey.indexOf(key) !== -1) {
                return
            }
            headerKeyArr.push(key);
        })
        // Sorting fixes the order, so the same header set always yields the same canonical string
        // and SignedHeaders list.
        headerKeyArr.sort()
        headerKeyArr.forEach(fun(key: String, _: Number){
            headerKvArr.push(key + ":" + headers[key].toString(10))
        })
        val signedHeaders = headerKeyArr.join(";")
        // The canonical request joins the upper-cased method, the path, the query without its
        // leading "?" (so "?a=1" becomes "a=1"), the header lines, a blank line, the signed key
        // list and the body's SHA-256, then hashes the result.
        val hashedRequestPayload = sha256(method.toUpperCase() + "\n" + pathname + "\n" + (search.replace(UTSRegExp("^\\?", ""), "")) + "\n" + headerKvArr.join("\n") + "\n\n" + signedHeaders + "\n" + sha256(body) + "\n");
        // The timestamp signed here is the same value that _requestL0 places in
        // x-client-timestamp, so the header and the signature agree.
        val stringToSign = "HMAC-SHA256" + "\n" + timestamp.toString(10) + "\n" + hashedRequestPayload + "\n";
        val signature = hmacSha256(stringToSign, config.secretKey!!)
        return "HMAC-SHA256 Credential=" + config.accessKey!! + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature
    }
    private fun _requestL0(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        val method = options.get("method") as String
        val pathname = options.get("pathname") as String
        val search = options.get("search") as String
        val headers = options.get("headers") as UTSJSONObject
        val body = options.get("body") as String
        // One timestamp and one nonce are taken per request and reused across several headers and
        // the signature.
        val timestamp = Date.now()
        val signatureNonce = generateUUID()
        val defaultHeaders = object : UTSJSONObject() {
            var `x-from-app-id` = config.spaceAppId
            var `x-from-env-id` = config.spaceId!!
            var `x-to-env-id` = config.spaceId!!
            var `x-from-instance-id` = timestamp + ""
            var `x-client-timestamp` = timestamp + ""
            // Uses the caller's x-to-function-name header as the source function name, or an empty
            // string when it is absent.
            var `x-from-function-name` = if (headers.get("x-to-function-name") != null) {
                headers.get("x-to-function-name")
            } else {
                ""
            }
            var `x-alipay-source` = "client"
            // The nonce fills three headers that the signer ignores, so they carry tracing ids
            // without being signed.
            var `x-request-id` = signatureNonce
            var `x-alipay-callid` = signatureNonce
            var `x-trace-id` = signatureNonce
        }
        // This must run before signing, so that whatever the closure writes into defaultHeaders is
        // covered by the signature.
        headers.toMap().forEach(UniCloudAlipay_requestL0Closure(defaultHeaders));
        // Authorization is added only after signing, so it is not itself one of the signed
        // headers.
        defaultHeaders["Authorization"] = _getAuthorization(method, pathname, search, defaultHeaders, body, timestamp)
        // The search string goes into the URL as given, while the signature uses it with any
        // leading "?" removed.
        val url = config.endpoint + pathname + search
        return UTSPromise<UTSJSONObject>(UniCloudAlipay_requestL0Closure2(defaultHeaders, url, body, method))
    }
    private fun _requestL1(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        return this._requestL0(options)
    }
    override fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult<UTSJSONObject>> {
        val name = options.name;
        // A null data becomes an empty object, so the request body is never missing.
        val data = options.data ?: UTSJSONObject()
        val options = CallFunctionRequest(data, name)
        return _requestL1(options).then<UniCloudCallFunctionResult<UTSJSONObject>,Nothing>(CallFunctionResultMapper)
    }
    //#endregion callFunction
    //#region object-upload
    private fun _getOSSUploadOptionsFromPath(options: UTSJSONObject): UTSPromise<UTSJSONObject> {
        // Wraps the cloud path in a request object; the second closure turns the reply into upload
        // options.
        val options = UniCloudAlipay_getOSSUploadOptionsFromPathClosure(options)
        return _requestL1(options).then<UTSJSONObject,Nothing>(UniCloudAlipay_getOSSUploadOptionsFromPathClosure2)
    }
    internal fun _uploadFileToOSS(options: UploadToOssOptions1): UTSPromise<UTSJSONObject> {
    
        val url = options.url;
        val formData = options.formData;
        val filePath = options.filePath;
        val onUploadProgress = options.onUploadProgress;
    
        // The upload itself runs in the promise executor closure with the URL, form data, file
        // path and progress callback.
        return UTSPromise<UTSJSONObject>(UniCloudAlipay_uploadFileToOSSClosure(url, filePath, formData, onUploadProgress))
    }
    override fun uploadFile(options: UniCloudUploadFileOptions): UTSPromise<UniCloudUploadFileResult> {
        val filePath = options.filePath
        // The cloud path is trimmed before it is used for the upload-options request.
        val cloudPath = options.cloudPath.trim()
        val onUploadProgress = options.onUploadProgress
        val options = UTSJSONObject(Map<String, Any?>(utsArrayOf(utsArrayOf<Any?>("cloudPath", cloudPath))));
        // The Ref lets the options mapper and the result provider share one mutable fileID,
        // starting as an empty string.
        val fileID = Ref.ObjectRef<String>()
        fileID.element = ""
        // The order is fixed: fetch upload options, then UploadFileOptionsMapper, then
        // UploadFileResultProvider with the shared fileID.
        return _getOSSUploadOptionsFromPath(options).then<UniCloudUploadFileResult,Nothing>(UploadFileOptionsMapper(fileID, filePath, onUploadProgress, this)).then<UniCloudUploadFileResult,Nothing>(UploadFileResultProvider(filePath, fileID))
    }
    //#endregion object-upload
    internal fun _fileIDToCloudPath(fileID: String): String {
        val stripedFileId = fileID.trim().replace(UTSRegExp("^cloud:\\/\\/", ""), ""); // "xxxxxxx/路径"
        val firstSlashIndex = stripedFileId.indexOf("/");
        // 明确不存在 "/" 也是表示非法
        if (firstSlashIndex <= 0) {
            throw createUniCloudError("Invalid fileID: " + fileID, ERROR_CODE["INVALID_PARAM"] as String);
        }
        val spaceId = stripedFileId.substring(0, firstSlashIndex);
        val cloudPath = stripedFileId.substring(firstSlashIndex + 1);
        // The fileID must belong to the configured space, otherwise it is rejected as invalid.
        if (spaceId != this.config.spaceId) {
            throw createUniCloudError("Invalid fileID: " + fileID, ERROR_CODE["INVALID_PARAM"] as String);
        }
        // For the example above this returns "img/a.png".
        return cloudPath;
    }
    //#region file
    override fun getTempFileURL(options: UniCloudGetTempFileURLOptions): UTSPromise<UniCloudGetTempFileURLResult> {
        // Each fileID in the list becomes one CloudPathRequest built with this client.
        val options = TempFileURLRequest(options.fileList.map<UTSJSONObject>(fun(item: String): UTSJSONObject {
            return CloudPathRequest(this, item)
        }))
        return _requestL1(options).then<UniCloudGetTempFileURLResult,Nothing>(TempFileURLResultMapper)
    }
    //#endregion
    //#region websocket
    private fun _getWebSocketURL(name: String, _query: UTSJSONObject?): String {
        val useQuery = _query ?: UTSJSONObject();
        val pathname = "/ws/function/" + name;
        val host = this.config.wsEndpoint?.replace(UTSRegExp("^ws(s)?:\\/\\/", ""), "");
        val defaultQuery = object : UTSJSONObject() {
            var accessKeyId = this@UniCloudAlipay.config.accessKey!!
            var signatureNonce = generateUUID()
            var timestamp = "" + Date.now().toString(10)
        };
        // Because defaultQuery is assigned last, its accessKeyId, signatureNonce and timestamp
        // replace any keys of the same name in the caller's query.
        val qs = Object.assign(
            UTSJSONObject(),
            useQuery,
            defaultQuery
        ) as UTSJSONObject
        val canonicalHeaders = utsArrayOf("host:" + host);
        // The canonical request is the pathname, the fixed sign fields in sorted order after
        // mapping and filtering, joined with "&", and the host line.
        val canonicalRequest = utsArrayOf(pathname,
            ((utsArrayOf("accessKeyId", "authorization", "signatureNonce", "timestamp").sort() as UTSArray<String>).map<String>(fun(key): String {
                return UniCloudAlipay_getWebSocketURLRealQuerySignFieldsClosure(qs)(key)
            }).filter(UniCloudAlipay_getWebSocketURLRealQuerySignFieldsClosure2) as UTSArray<String>).join("&"),
            canonicalHeaders.join("\n")).join("\n");
        val hashedRequestPayload = sha256(canonicalRequest);
        // Unlike HTTP signing, this string to sign has no timestamp line; the timestamp is only
        // one of the query fields.
        val string2Sign = utsArrayOf("HMAC-SHA256", hashedRequestPayload).join("\n");
        val signature = hmacSha256(string2Sign, this.config.secretKey!!);
        // collect the keys of the merged query
        val qsKeys = UTSArray<String>()
        // Every merged key goes into the URL, including the caller's extra ones, even though only
        // the fixed fields are signed.
        for (key in resolveUTSKeyIterator(qs)) {
            qsKeys.push(key)
        }
        // The URL is wsEndpoint plus path, then each query pair built by the closure and joined
        // with "&", with the signature appended last.
        return this.config.wsEndpoint!! + pathname + "?" + (qsKeys.map<String>(fun(key): String {
            return UniCloudAlipay_getWebSocketURLQueryStrClosure(qs)(key!!)
        }).join("&")) + "&signature=" + signature
    }
    override fun connectWebSocket(options: UniCloudConnectWebSocketOptions): SocketTask {
        return connectSocket(ConnectSocketOptions(url = _getWebSocketURL(options.name, options.query), callback = ConnectWebSocketCallback))
    }
    //#endregion websocket
}
