// Stand-in for the uniCloud service's endpoint (Aliyun's client API), which can't be had: the signed
// /client calls, the OSS upload and the stored files, on this machine (127.0.0.1), with its state in memory.
package cloud

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import server.Media

/** Wall-clock time (java.time, so that Robolectric's paused clock does not stand in for it). */
internal fun now() = Instant.now().toEpochMilli()

/** A refusal: the HTTP status, the error code the client reports, and its message. */
internal class Fail(val status: Int, val code: String, message: String) : Exception(message)

/**
 * One service space: the client API that the Aliyun provider calls (POST /client, each call signed
 * with HMAC-MD5 of its sorted fields under the space's clientSecret), the OSS form upload (/oss)
 * and the files it keeps (/files/...). Cloud functions, cloud objects and the clientDB run as the
 * Kotlin code of Functions.kt and Database.kt.
 */
class Cloud(val spaceId: String, private val clientSecret: String) {
    private class Token(val uid: String, val expires: Long)
    private class Ticket(val key: String, val policy: String, val expires: Long)

    private val lock = Any()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val rnd = SecureRandom()
    private val ossKeyId = "LTAI" + hex(8)
    private val ossKeySecret = hex(16)
    private val tokens = HashMap<String, Token>()
    private val tickets = HashMap<String, Ticket>()
    private val uploaded = HashMap<String, ByteArray>()
    private val files = HashMap<String, ByteArray>()
    internal val db = Database()
    private val functions = Functions(this)
    private var lastUser = 0
    private var http: HttpServer? = null

    val port: Int get() = http?.address?.port ?: 0
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun start(): Cloud {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { handle(it) }
        s.start()
        http = s
        return this
    }

    fun stop() { http?.stop(0); http = null }

    /** The records of a collection, as JSON text (for a look from outside). */
    fun records(collection: String): List<String> = synchronized(lock) { db.all(collection).map { gson.toJson(it) } }

    internal fun hex(bytes: Int) = ByteArray(bytes).also { rnd.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun hmac(algorithm: String, key: String, text: String): ByteArray =
        Mac.getInstance(algorithm).apply { init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), algorithm)) }.doFinal(text.toByteArray(Charsets.UTF_8))

    // ---- transport ----

    private fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            when {
                path == "/client" && ex.requestMethod == "POST" -> client(ex, ex.requestBody.readBytes())
                path == "/oss" && ex.requestMethod == "POST" -> ossUpload(ex, ex.requestBody.readBytes())
                path.startsWith("/files/") -> file(ex, path.removePrefix("/files/"))
                else -> send(ex, 404, "text/plain", "not found".toByteArray())
            }
        } catch (e: Exception) {
            runCatching { send(ex, 500, "text/plain", e.toString().toByteArray()) }
        } finally {
            ex.close()
        }
    }

    /** A /client call: {method, params (JSON text), spaceId, timestamp[, token]}; the reply is {success, data | error, header}. */
    private fun client(ex: HttpExchange, body: ByteArray) {
        val requestId = hex(12)
        ex.responseHeaders.set("request-id", requestId)
        val reply = JsonObject()
        reply.add("header", JsonObject().also { it.addProperty("x-serverless-request-id", requestId) })
        var status = 200
        try {
            val req = try { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject } catch (e: Exception) { throw Fail(400, "INVALID_REQUEST", "请求体不是JSON") }
            checkSign(req, ex.requestHeaders.getFirst("x-serverless-sign") ?: "")
            if (req.str("spaceId") != spaceId) throw Fail(404, "SPACE_NOT_FOUND", "服务空间不存在：" + req.str("spaceId"))
            val params = try { JsonParser.parseString(req.str("params").ifEmpty { "{}" }).asJsonObject } catch (e: Exception) { throw Fail(400, "INVALID_PARAM", "params不是JSON对象") }
            val data = synchronized(lock) {
                when (val method = req.str("method")) {
                    "serverless.auth.user.anonymousAuthorize" -> anonymousAuthorize()
                    else -> {
                        val uid = user(req, ex.requestHeaders.getFirst("x-basement-token") ?: "")
                        when (method) {
                            "serverless.function.runtime.invoke" -> functions.invoke(params.str("functionTarget"), params.get("functionArgs") as? JsonObject ?: JsonObject(), uid, requestId)
                            "serverless.file.resource.generateProximalSign" -> uploadTicket(params)
                            "serverless.file.resource.report" -> report(params)
                            else -> throw Fail(400, "INVALID_METHOD", "不支持的方法：$method")
                        }
                    }
                }
            }
            reply.addProperty("success", true)
            reply.add("data", data)
        } catch (f: Fail) {
            status = f.status
            reply.addProperty("success", false)
            reply.add("error", JsonObject().also { it.addProperty("code", f.code); it.addProperty("message", f.message) })
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).toByteArray(Charsets.UTF_8))
    }

    /** The client's sign: the fields sorted by name, "k=v" joined with "&", HMAC-MD5 under clientSecret in hex. */
    private fun checkSign(req: JsonObject, sign: String) {
        val text = req.keySet().sorted().joinToString("&") { k ->
            val v = req.get(k)
            "$k=" + if (v.isJsonPrimitive) v.asString else v.toString()
        }
        val expected = hmac("HmacMD5", clientSecret, text).joinToString("") { "%02x".format(it) }
        if (!java.security.MessageDigest.isEqual(expected.toByteArray(), sign.lowercase().toByteArray())) throw Fail(403, "SIGNATURE_INVALID", "签名校验失败")
    }

    private fun anonymousAuthorize(): JsonElement {
        val token = hex(24)
        tokens[token] = Token("anonymous-" + (++lastUser), now() + TOKEN_LIFE)
        return JsonObject().also { it.addProperty("accessToken", token); it.addProperty("expiresInSecond", TOKEN_LIFE / 1000) }
    }

    /** The caller of a call that needs the token: in the signed fields and in x-basement-token, issued and not expired. */
    private fun user(req: JsonObject, header: String): String {
        val token = req.str("token")
        val t = tokens[token]?.takeIf { token == header }
        if (t == null || t.expires < now()) {
            tokens.remove(token)
            throw Fail(401, "GATEWAY_INVALID_TOKEN", "token无效或已过期")
        }
        return t.uid
    }

    // ---- files ----

    /** Where and how to upload: OSS form fields signed for one key (a policy that expires in 15 minutes). */
    private fun uploadTicket(params: JsonObject): JsonElement {
        val filename = params.str("filename").trim()
        if (filename.isEmpty()) throw Fail(400, "INVALID_PARAM", "filename不能为空")
        val fileId = params.str("fileId").trim().trimStart('/')
        val key = "$spaceId/" + fileId.ifEmpty { hex(8) + "-" + filename.replace('/', '_') }
        val expires = now() + 15 * 60_000
        val policy = Base64.getEncoder().encodeToString(gson.toJson(mapOf(
            "expiration" to Instant.ofEpochMilli(expires).toString(),
            "conditions" to listOf(listOf("eq", "\$key", key))
        )).toByteArray(Charsets.UTF_8))
        tickets[key] = Ticket(key, policy, expires)
        val form = JsonObject()
        form.addProperty("key", key)
        form.addProperty("policy", policy)
        form.addProperty("OSSAccessKeyId", ossKeyId)
        form.addProperty("Signature", Base64.getEncoder().encodeToString(hmac("HmacSHA1", ossKeySecret, policy)))
        form.addProperty("success_action_status", "200")
        return JsonObject().also {
            it.addProperty("url", "$baseUrl/oss")
            it.addProperty("id", fileUrl(key))
            it.add("formData", form)
        }
    }

    private fun fileUrl(key: String) = "$baseUrl/files/$key"

    /** The OSS form upload: the signed policy for the key, then the file kept until the client reports it. */
    private fun ossUpload(ex: HttpExchange, body: ByteArray) {
        val form = Media.multipart(body, ex.requestHeaders.getFirst("Content-Type") ?: "")
        fun text(name: String) = form[name]?.toString(Charsets.UTF_8)?.trim() ?: ""
        val key = text("key")
        val status = synchronized(lock) {
            val ticket = tickets[key]
            val signature = Base64.getEncoder().encodeToString(hmac("HmacSHA1", ossKeySecret, text("policy")))
            when {
                ticket == null || text("OSSAccessKeyId") != ossKeyId || text("Signature") != signature || text("policy") != ticket.policy -> 403
                ticket.expires < now() -> 403
                form["file"] == null -> 400
                ex.requestHeaders.getFirst("x-oss-forbid-overwrite") == "true" && (key in files || key in uploaded) -> 409
                else -> {
                    tickets.remove(key)
                    uploaded[key] = form["file"]!!
                    // Any 2xx value is echoed; OSS itself accepts only 200, 201 and 204 and
                    // answers 204 for the rest.
                    text("success_action_status").toIntOrNull()?.takeIf { it in 200..299 } ?: 204
                }
            }
        }
        // The body is the bare code in plain text; OSS answers errors with an XML document.
        val message = when (status) { 403 -> "SignatureDoesNotMatch"; 400 -> "file is required"; 409 -> "FileAlreadyExists"; else -> "" }
        send(ex, status, "text/plain", message.toByteArray())
    }

    /** The client's report of a finished upload: from then on the file is served at its id. */
    private fun report(params: JsonObject): JsonElement {
        val key = params.str("id").removePrefix("$baseUrl/files/")
        val bytes = uploaded.remove(key) ?: throw Fail(404, "FILE_NOT_FOUND", "文件未上传：" + params.str("id"))
        files[key] = bytes
        return JsonObject()
    }

    private fun file(ex: HttpExchange, key: String) {
        val bytes = synchronized(lock) { files[key] } ?: return send(ex, 404, "text/plain", "not found".toByteArray())
        val type = when (key.substringAfterLast('.', "").lowercase()) {
            "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "txt" -> "text/plain; charset=utf-8"; "json" -> "application/json"
            else -> "application/octet-stream"
        }
        send(ex, 200, type, bytes)
    }

    private companion object {
        const val TOKEN_LIFE = 2 * 3600_000L
    }
}

internal fun JsonObject.str(k: String): String = get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
