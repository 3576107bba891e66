// Stand-in for the framework's network module (uni.request, uploadFile, downloadFile; not served):
// the requests are made with OkHttp and their callbacks run on the main looper.
package uts.sdk.modules.DCloudUniNetwork

import android.os.Handler
import android.os.Looper
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * request never reads sslVerify, withCredentials, firstIpv4 or responseType, so the default OkHttp
 * client always verifies certificates; uni.request skips that check when sslVerify is false.
 */
open class RequestOptions<T>(
    var url: String,
    var data: Any? = null,
    var header: UTSJSONObject? = null,
    var method: String? = "GET",
    var timeout: Number? = 60000,
    var dataType: String? = null,
    var responseType: String? = null,
    var sslVerify: Boolean? = true,
    var withCredentials: Boolean? = false,
    var firstIpv4: Boolean? = false,
    var success: ((RequestSuccess<T>) -> Unit)? = null,
    var fail: ((RequestFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class RequestSuccess<T>(var data: T?, var statusCode: Number, var header: Any, var cookies: UTSArray<String>) : UTSObject()

open class RequestFail(var errCode: Number, var errMsg: String) : UTSObject()

open class UploadFileOptionFiles(var name: String? = null, var uri: String, var file: Any? = null) : UTSObject()

open class UploadFileOptions(
    var url: String,
    var filePath: String? = null,
    var name: String? = null,
    var files: UTSArray<UploadFileOptionFiles>? = null,
    var header: UTSJSONObject? = null,
    var formData: UTSJSONObject? = null,
    var timeout: Number? = 120000,
    var success: ((UploadFileSuccess) -> Unit)? = null,
    var fail: ((UploadFileFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class UploadFileSuccess(var data: String, var statusCode: Number) : UTSObject()
open class UploadFileFail(var errCode: Number, var errMsg: String) : UTSObject()

open class DownloadFileOptions(
    var url: String,
    var header: UTSJSONObject? = null,
    var filePath: String? = null,
    var timeout: Number? = 120000,
    var success: ((DownloadFileSuccess) -> Unit)? = null,
    var fail: ((DownloadFileFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class DownloadFileSuccess(var tempFilePath: String, var statusCode: Number) : UTSObject()
open class DownloadFileFail(var errCode: Number, var errMsg: String) : UTSObject()

open class OnProgressUpdateResult(var progress: Number, var totalBytesSent: Number, var totalBytesExpectedToSend: Number) : UTSObject()

/** A running upload: progress listeners and abort. */
open class UploadTask(internal val call: Call?) {
    internal val listeners = ArrayList<(OnProgressUpdateResult) -> Unit>()

    open fun onProgressUpdate(callback: (OnProgressUpdateResult) -> Unit) {
        listeners.add(callback)
    }

    open fun abort() {
        call?.cancel()
    }
}

open class RequestTask(private val call: Call) {
    open fun abort() = call.cancel()
}

/** How a request's reply is read: as text, or as JSON of the caller's type. */
open class RequestNetworkListener<T>(val options: RequestOptions<T>, val type: Type, val clzName: String)

private val main = Handler(Looper.getMainLooper())

private fun <T> finish(success: (() -> Unit)?, complete: ((Any) -> Unit)?, result: Any) = main.post {
    success?.invoke()
    complete?.invoke(result)
}

open class NetworkManager {
    private val client = OkHttpClient()

    private fun clientFor(timeout: Number?) = client.newBuilder().callTimeout((timeout ?: 60000).toLong(), TimeUnit.MILLISECONDS).build()

    private fun headersOf(builder: Request.Builder, header: UTSJSONObject?) {
        header?.toMap()?.forEach { (k, v) -> if (v != null) builder.header(k, v.toString()) }
    }

    private fun bodyOf(data: Any?, contentType: String): RequestBody = when {
        data is String -> data.toRequestBody(contentType.toMediaTypeOrNull())
        contentType.startsWith("application/x-www-form-urlencoded") -> formText(data).toRequestBody(contentType.toMediaTypeOrNull())
        else -> (JSON.stringify(data) ?: "").toRequestBody(contentType.toMediaTypeOrNull())
    }

    private fun formText(data: Any?): String {
        val map = (data as? UTSObject)?.toMap() ?: (data as? Map<*, *>) ?: emptyMap<Any, Any>()
        return map.entries.filter { it.value != null }.joinToString("&") {
            java.net.URLEncoder.encode(it.key.toString(), "UTF-8") + "=" + java.net.URLEncoder.encode(it.value.toString(), "UTF-8")
        }
    }

    open fun <T> request(options: RequestOptions<T>, listener: RequestNetworkListener<T>): RequestTask? {
        val method = (options.method ?: "GET").uppercase()
        val builder = Request.Builder()
        headersOf(builder, options.header)
        val contentType = options.header?.toMap()?.entries?.firstOrNull { it.key.equals("content-type", true) }?.value?.toString()
            ?: "application/json; charset=utf-8"
        try {
            if (method == "GET" || method == "HEAD") {
                val url = options.url.toHttpUrl().newBuilder()
                if (options.data != null && options.data !is String) {
                    ((options.data as? UTSObject)?.toMap() ?: emptyMap<String, Any?>()).forEach { (k, v) -> if (v != null) url.addQueryParameter(k, v.toString()) }
                }
                builder.url(url.build()).method(method, null)
            } else {
                builder.url(options.url).method(method, bodyOf(options.data, contentType))
            }
        } catch (e: Exception) {
            // complete receives Unit here rather than the fail object; uni.request passes the same
            // error to complete that it passes to fail.
            finish<T>({ options.fail?.invoke(RequestFail(600009, "invalid URL")) }, options.complete, Unit)
            return null
        }
        val call = clientFor(options.timeout).newCall(builder.build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val fail = RequestFail(if (e is java.net.SocketTimeoutException) 5 else 600003, e.message ?: "network error")
                finish<T>({ options.fail?.invoke(fail) }, options.complete, fail)
            }

            @Suppress("UNCHECKED_CAST")
            override fun onResponse(call: Call, response: Response) {
                val text = response.body?.string() ?: ""
                val headers = UTSJSONObject().also { h -> response.headers.forEach { h[it.first] = it.second } }
                val data: Any? = if (options.dataType == "json" || (options.dataType == null && listener.clzName != String::class.java.name)) {
                    JSON.parseAs(text, listener.type) ?: text.takeIf { listener.clzName == String::class.java.name || listener.type == Any::class.java }
                } else text
                val result = RequestSuccess(data as T?, response.code, headers, UTSArray(response.headers("Set-Cookie")))
                finish<T>({ options.success?.invoke(result) }, options.complete, result)
            }
        })
        return RequestTask(call)
    }

    open fun uploadFile(options: UploadFileOptions): UploadTask? {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        options.formData?.toMap()?.forEach { (k, v) -> if (v != null) body.addFormDataPart(k, v.toString()) }
        val files = options.files?.map { UTSAndroid.convert2AbsFullPath(it.uri) to (it.name ?: "file") }
            ?: listOf(UTSAndroid.convert2AbsFullPath(options.filePath ?: "") to (options.name ?: "file"))
        val task = arrayOfNulls<UploadTask>(1)
        for ((path, name) in files) {
            val file = File(path)
            if (!file.exists()) {
                val fail = UploadFileFail(600003, "file not found: $path")
                finish<Unit>({ options.fail?.invoke(fail) }, options.complete, fail)
                return null
            }
            body.addFormDataPart(name, file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
        }
        val multipart = body.build()
        val counted = object : RequestBody() {
            override fun contentType() = multipart.contentType()
            override fun contentLength() = multipart.contentLength()
            override fun writeTo(sink: BufferedSink) {
                val total = contentLength()
                var sent = 0L
                val counting = object : ForwardingSink(sink) {
                    override fun write(source: Buffer, byteCount: Long) {
                        super.write(source, byteCount)
                        sent += byteCount
                        val progress = OnProgressUpdateResult(if (total > 0) sent * 100 / total else 0, sent, total)
                        main.post { task[0]?.listeners?.forEach { it(progress) } }
                    }
                }.buffer()
                multipart.writeTo(counting)
                counting.flush()
            }
        }
        val builder = Request.Builder().url(options.url).post(counted)
        headersOf(builder, options.header)
        val call = clientFor(options.timeout).newCall(builder.build())
        task[0] = UploadTask(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val fail = UploadFileFail(600003, e.message ?: "network error")
                finish<Unit>({ options.fail?.invoke(fail) }, options.complete, fail)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = UploadFileSuccess(response.body?.string() ?: "", response.code)
                finish<Unit>({ options.success?.invoke(result) }, options.complete, result)
            }
        })
        return task[0]
    }

    /**
     * Nothing is returned, so a download cannot be aborted and reports no progress, unlike
     * uni.downloadFile, which returns a DownloadTask with abort and onProgressUpdate.
     */
    open fun downloadFile(options: DownloadFileOptions) {
        val builder = Request.Builder().url(options.url)
        headersOf(builder, options.header)
        clientFor(options.timeout).newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val fail = DownloadFileFail(600003, e.message ?: "network error")
                finish<Unit>({ options.fail?.invoke(fail) }, options.complete, fail)
            }

            override fun onResponse(call: Call, response: Response) {
                val name = response.request.url.pathSegments.lastOrNull()?.takeIf { it.isNotEmpty() } ?: "download"
                val target = options.filePath?.let { File(UTSAndroid.convert2AbsFullPath(it)) }
                    ?: File(File(UTSAndroid.getAppContext()!!.cacheDir, "uni-download"), "${System.nanoTime()}_$name")
                target.parentFile?.mkdirs()
                response.body?.byteStream()?.use { input -> target.outputStream().use { input.copyTo(it) } }
                val result = DownloadFileSuccess(target.absolutePath, response.code)
                finish<Unit>({ options.success?.invoke(result) }, options.complete, result)
            }
        })
    }

    companion object {
        private val instance = NetworkManager()
        fun getInstance(): NetworkManager = instance
    }
}

inline fun <reified T> request(options: RequestOptions<T>): RequestTask? =
    NetworkManager.getInstance().request(options, RequestNetworkListener(options, object : TypeToken<T>() {}.type, object : TypeToken<T>() {}.rawType.name))

val uploadFile: (UploadFileOptions) -> UploadTask = { NetworkManager.getInstance().uploadFile(it) ?: UploadTask(null) }

val downloadFile: (DownloadFileOptions) -> Unit = { NetworkManager.getInstance().downloadFile(it) }
