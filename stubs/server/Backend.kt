// Stand-in for the app's backend, which can't be had, serving the paths of Api.kt on this machine (127.0.0.1), with its state in memory.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Wall-clock time (java.time, so that Robolectric's paused clock does not stand in for it). */
private fun now() = Instant.now().toEpochMilli()
private const val DAY = 86_400_000L
private val PHONE = Regex("1\\d{10}")
private const val SNAPSHOT = "?x-oss-process=video/snapshot,t_0,f_jpg"

class Backend(private val key: String, private val iv: String, private val ossKeyId: String, private val ossKeySecret: String) {
    private class Fail(val code: Int, message: String) : Exception(message)
    private class Reply(val data: Any?, val message: String = "成功")
    private class User(val uid: String) {
        var phone: String? = null; var loggedIn = false; var cancelled = false
        var freeNum = Data.FREE_TRIES; var vipType = 0; var vipEnd = 0L
        val records = mutableListOf<Rec>()
        fun vip() = if (vipType > 0 && now() < vipEnd) vipType else 0
        fun canCreate() = vip() > 0 || freeNum > 0
        fun endText() = when (vip()) { 0 -> ""; 3 -> "永久"
            else -> LocalDate.ofInstant(Instant.ofEpochMilli(vipEnd), ZoneId.of("Asia/Shanghai")).toString() }
    }
    private class Device(val id: String, val uuid: String, val oaid: String, val androidId: String) { var uid: String? = null }
    private class Code(val code: String, val expires: Long)
    private class Rec(val n: Int, val t: Template, val title: String, val uploadKey: String) { var result = ""; var isEnd = 0 }
    private class Order(val uid: String, val plan: Plan) { var paid = false }
    class Complaint(val uid: String, val content: String, val imgs: List<String>, val require: String, val contact: String, val at: Long)

    private val lock = Any()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val rnd = SecureRandom()
    private val users = LinkedHashMap<String, User>()
    private val devices = LinkedHashMap<String, Device>()
    private val codes = HashMap<String, Code>()
    private val outbox = HashMap<String, String>()
    private val tokens = HashMap<String, String>()
    private val files = HashMap<String, ByteArray>()
    private val pending = mutableListOf<Rec>()
    private val deleted = mutableListOf<Rec>()
    private val complaints = mutableListOf<Complaint>()
    private val orders = LinkedHashMap<String, Order>()
    private var lastUid = 10000
    private var lastRecord = 0
    private var lastOrder = 0
    private var server: HttpServer? = null
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "backend-videos").apply { isDaemon = true } }

    val port: Int get() = server?.address?.port ?: 0
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun start(): Backend {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return this
    }

    fun stop() { server?.stop(0); server = null; timer.shutdownNow() }

    fun smsCode(mobile: String): String? = synchronized(lock) { outbox[mobile] }

    /** The identifiers a registered device sent (uuid, oaid, androidid). */
    fun deviceIds(deviceId: String): List<String>? = synchronized(lock) { devices[deviceId]?.let { listOf(it.uuid, it.oaid, it.androidId) } }
    fun uidOf(phone: String): String? = synchronized(lock) { users.values.firstOrNull { it.phone == phone }?.uid }

    fun confirmPayment(orderStr: String): Boolean = synchronized(lock) {
        val o = orders[orderStr] ?: return false
        val u = users[o.uid] ?: return false
        if (o.paid) return false
        o.paid = true
        val current = u.vip()
        if (o.plan.type == 3) { u.vipType = 3; u.vipEnd = Long.MAX_VALUE }
        else if (current != 3) {
            u.vipEnd = (if (current > 0) u.vipEnd else now()) + o.plan.days * DAY
            u.vipType = maxOf(current, o.plan.type)
        }
        true
    }

    /**
     * What a sign-in on a device left behind (a test's own call): the user with this phone signed in,
     * on VIP plan vipType (0: none), and a device bound to it; the uid and device id the app stored.
     */
    fun signedIn(phone: String, vipType: Int = 0, freeNum: Int = Data.FREE_TRIES): Pair<String, String> = synchronized(lock) {
        val u = users.values.firstOrNull { it.phone == phone } ?: newUser().also { it.phone = phone }
        u.loggedIn = true
        u.freeNum = freeNum
        if (vipType > 0) { u.vipType = vipType; u.vipEnd = if (vipType == 3) Long.MAX_VALUE else now() + 30 * DAY }
        val d = Device("%016x".format(rnd.nextLong()), "", "", "").also { it.uid = u.uid; devices[it.id] = it }
        u.uid to d.id
    }

    fun isCancelled(uid: String): Boolean = synchronized(lock) { users[uid]?.cancelled == true }

    fun complaints(): List<Complaint> = synchronized(lock) { complaints.toList() }

    /** A record made for the user from the picture with the template, as an upload and /camera/create make one. */
    fun make(uid: String, templateId: Int, picture: ByteArray): Unit = synchronized(lock) {
        val key = "camera/user_upload/$uid-${files.size}.jpg"
        files[key] = picture
        val req = JsonObject().apply { addProperty("img_url", cdn(key)); addProperty("id", templateId) }
        runCatching { create(users.getValue(uid), req) }
        Unit
    }

    fun freeTries(uid: String): Int = synchronized(lock) { users.getValue(uid).freeNum }

    fun vipType(uid: String): Int = synchronized(lock) { users.getValue(uid).vip() }

    fun records(uid: String): List<Pair<String, Int>> = synchronized(lock) { users.getValue(uid).records.map { it.title to it.isEnd } }

    fun finishVideos() { synchronized(lock) { pending.toList() }.forEach { finish(it) } }

    // ---- transport ----

    private fun cipher(mode: Int): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").also {
        it.init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
    }
    private fun encrypt(text: String) = cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02X".format(it) }
    private fun decrypt(hex: String): String {
        require(hex.length % 2 == 0)
        val bytes = ByteArray(hex.length / 2) { (Character.digit(hex[2 * it], 16) shl 4 or Character.digit(hex[2 * it + 1], 16)).toByte() }
        return String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), Charsets.UTF_8)
    }

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }
    private fun page(ex: HttpExchange, title: String, text: String) = send(ex, 200, "text/html; charset=utf-8",
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><p>$text</p></body></html>".toByteArray())
    private fun sendJson(ex: HttpExchange, code: Int, value: Any) = send(ex, code, "application/json; charset=utf-8", gson.toJson(value).toByteArray())

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path
            val body = ex.requestBody.readBytes()
            when {
                path == "/oss" || path == "/oss/" -> upload(ex, body)
                path.startsWith("/cdn/") -> cdn(ex, path.removePrefix("/cdn/"), ex.requestURI.query ?: "")
                path == "/carrier/token" -> carrierToken(ex, body)
                path == "/unilogin/check-permission" -> checkPermission(ex, body)
                path == "/contact" -> page(ex, "联系客服", Data.CONTACT_INFO)
                path.startsWith("/agreement/") && path.removePrefix("/agreement/") in Data.AGREEMENTS -> {
                    val title = Data.AGREEMENTS.getValue(path.removePrefix("/agreement/"))
                    page(ex, title, "本《$title》说明我们在提供服务时如何处理与您相关的事项，请您仔细阅读。")
                }
                path.startsWith("/v6/") || path.startsWith("/camera/") -> send(ex, 200, "text/plain; charset=utf-8", encrypt(gson.toJson(api(path, body))).toByteArray())
                else -> send(ex, 404, "text/plain", "not found".toByteArray())
            }
        } catch (e: Exception) {
            runCatching { send(ex, 500, "text/plain", e.toString().toByteArray()) }
        } finally {
            ex.close()
        }
    }

    private fun api(path: String, body: ByteArray): Map<String, Any?> {
        val out = LinkedHashMap<String, Any?>()
        try {
            val req = try { JsonParser.parseString(decrypt(String(body, Charsets.UTF_8).trim())).asJsonObject } catch (e: Exception) { throw Fail(400, "数据解析失败") }
            val r = synchronized(lock) { route(path, req, req.get("payload") as? JsonObject ?: JsonObject()) }
            out["code"] = 200; out["message"] = r.message; out["timestamp"] = now() / 1000
            if (r.data != null) out["data"] = r.data
        } catch (f: Fail) {
            out["code"] = f.code; out["message"] = f.message; out["timestamp"] = now() / 1000
        }
        return out
    }

    // ---- reading requests ----

    private fun JsonObject.str(k: String): String = get(k)?.takeIf { it.isJsonPrimitive }?.asString?.trim() ?: ""
    private fun JsonObject.int(k: String): Int? = get(k)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()
    private fun JsonObject.bool(k: String): Boolean {
        val v = get(k)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return false
        return if (v.isBoolean) v.asBoolean else v.asString.trim().let { it == "true" || (it.toDoubleOrNull() ?: 0.0) != 0.0 }
    }
    private fun idText(e: JsonElement): String {
        val s = if (e.isJsonPrimitive) e.asString.trim() else return ""
        return s.toDoubleOrNull()?.takeIf { it == Math.floor(it) }?.toLong()?.toString() ?: s
    }

    private fun user(p: JsonObject, cancelledOk: Boolean = false): User {
        val u = users[p.str("uid")] ?: devices[p.str("device_id")]?.uid?.let { users[it] } ?: throw Fail(401, "请先登录")
        if (u.cancelled && !cancelledOk) throw Fail(403, "账号已注销")
        return u
    }

    private fun newUser() = User((++lastUid).toString()).also { users[it.uid] = it }
    private fun cdn(key: String) = "$baseUrl/cdn/$key"

    // ---- the paths of Api.kt ----

    private fun route(path: String, req: JsonObject, p: JsonObject): Reply = when (path) {
        "/v6/device/init" -> deviceInit(p)
        "/v6/user/smsSend" -> smsSend(req.str("mobile"))
        "/v6/user/mobileLogin" -> login(req, p)
        "/camera/user/get" -> user(p, true).let { u ->
            Reply(mapOf("free_num" to u.freeNum, "vip_type" to u.vip(), "vip_end_time" to u.endText(),
                "phone" to (if (req.bool("is_login") && u.loggedIn) u.phone ?: "" else ""), "is_cancel" to if (u.cancelled) 1 else 0))
        }
        "/camera/subscription/pop" -> user(p).let { u ->
            val cheapest = Data.plans.minBy { it.price }
            Reply(mapOf("is_show" to if (u.vip() == 0) 1 else 0, "coupon" to round2(cheapest.original - cheapest.price),
                "index_avg" to avg(cheapest), "free_avg" to Data.plans.minOf { avg(it) }))
        }
        "/camera/home" -> Reply(feed(0))
        "/camera/portrait" -> Reply(feed(1))
        "/camera/video" -> Reply(feed(2))
        "/camera/check" -> Reply(mapOf("can_create" to user(p).canCreate()))
        "/camera/create" -> create(user(p), req)
        "/camera/album" -> Reply(user(p).records.sortedByDescending { it.n }.map { r ->
            val done = r.isEnd == 1
            mapOf("id" to r.t.id, "img_url" to if (done) r.result else cdn(r.uploadKey), "title" to r.title,
                "cover" to if (!done) cdn(r.uploadKey) else if (r.t.video) r.result + SNAPSHOT else r.result,
                "is_end" to r.isEnd, "record_id" to r.n.toString(), "show_tab" to r.t.feed)
        })
        "/camera/del" -> user(p).let { u ->
            val ids = (req.get("ids") as? JsonArray)?.map { idText(it) }?.toSet() ?: emptySet()
            val hit = u.records.filter { it.n.toString() in ids }
            if (hit.isEmpty()) throw Fail(400, "请选择要删除的记录")
            u.records.removeAll(hit); deleted += hit
            Reply(null, "删除成功")
        }
        "/camera/serve/help" -> Reply(mapOf("contact" to "$baseUrl/contact", "contact_info" to Data.CONTACT_INFO,
            "help_detail" to Data.help.map { (tag, qs) -> mapOf("tag" to tag, "tag_info" to qs.map { mapOf("question" to it.first, "answer" to it.second) }) }))
        "/camera/serve/complaint" -> complaint(req, p)
        "/camera/user/cancel" -> user(p).let { u ->
            u.cancelled = true; u.phone = null; u.loggedIn = false
            devices.values.filter { it.uid == u.uid }.forEach { it.uid = null }
            Reply(null, "账号已注销")
        }
        "/camera/user/logout" -> { user(p).loggedIn = false; Reply(null, "已退出登录") }
        "/camera/subscription/config" -> Reply(mapOf(
            "img_arr" to Data.privileges.indices.map { cdn("privilege/${it + 1}.png") },
            "server_describe" to Data.SERVER_DESCRIBE,
            "vip_conf" to Data.plans.map { mapOf("vip_name" to it.name, "vip_type" to it.type, "subscript" to it.subscript, "price" to it.price,
                "original_price" to it.original, "avg_price" to avg(it), "pay_type" to it.payTypes) }))
        "/camera/subscription/orderstr" -> order(user(p), req)
        else -> throw Fail(404, "接口不存在")
    }

    private fun round2(v: Double) = Math.round(v * 100) / 100.0
    private fun avg(plan: Plan) = round2(plan.price / (if (plan.days > 0) plan.days else Data.PERMANENT_AVG_DAYS))

    private fun deviceInit(p: JsonObject): Reply {
        val uuid = p.str("uuid"); val oaid = p.str("oaid"); val androidId = p.str("androidid")
        val d = devices[p.str("device_id")]
            ?: devices.values.firstOrNull { (uuid != "" && it.uuid == uuid) || (oaid != "" && it.oaid == oaid) || (androidId != "" && it.androidId == androidId) }
            ?: Device("%016x".format(rnd.nextLong()), uuid, oaid, androidId).also { devices[it.id] = it }
        val u = d.uid?.let { users[it] }?.takeIf { !it.cancelled } ?: newUser().also { d.uid = it.uid }
        return Reply(mapOf("uid" to u.uid, "device_id" to d.id))
    }

    private fun smsSend(mobile: String): Reply {
        if (!PHONE.matches(mobile)) throw Fail(400, "请输入正确的手机号")
        val code = "%04d".format(rnd.nextInt(10000))
        codes[mobile] = Code(code, now() + 5 * 60_000)
        outbox[mobile] = code
        println("[server] SMS to $mobile: 验证码 $code，5分钟内有效")
        return Reply(null, "发送成功")
    }

    private fun login(req: JsonObject, p: JsonObject): Reply {
        val token = req.str("access_token")
        val phone = if (token != "") tokens.remove(token) ?: throw Fail(400, "一键登录失败，请使用其他手机号登录")
        else {
            val mobile = req.str("mobile"); val c = codes[mobile]
            if (c == null || c.code != req.str("code") || c.expires < now()) throw Fail(400, "验证码错误")
            codes.remove(mobile); mobile
        }
        val current = users[p.str("uid")]
        val u = users.values.firstOrNull { it.phone == phone }
            ?: (current?.takeIf { it.phone == null && !it.cancelled } ?: newUser()).also { it.phone = phone }
        if (current != null && current !== u && current.phone == null) { u.records += current.records; current.records.clear() }
        u.loggedIn = true
        devices[p.str("device_id")]?.uid = u.uid
        return Reply(mapOf("uid" to u.uid))
    }

    private fun feed(tab: Int) = Data.templates.filter { it.feed == tab }.groupBy { it.product }.map { (product, ts) ->
        mapOf("product" to product, "detail" to ts.map {
            mapOf("id" to it.id, "title" to it.title, "sub_title" to it.subTitle, "img_url" to cdn("templates/${it.id}.png"),
                "button" to it.button, "img_url_thumbnail" to cdn("templates/${it.id}.png"))
        })
    }

    private fun create(u: User, req: JsonObject): Reply {
        val t = Data.templates.firstOrNull { it.id == req.int("id") } ?: throw Fail(400, "模板不存在")
        val url = req.str("img_url")
        val uploadKey = url.substringAfter("/cdn/", "").substringBefore('?')
        val upload = files[uploadKey]?.takeIf { url.contains("/cdn/") } ?: throw Fail(400, "请先上传照片")
        if (!u.canCreate()) throw Fail(403, "免费次数已用完，请订阅会员")
        val r = Rec(++lastRecord, t, req.str("title").ifEmpty { t.title }, uploadKey)
        u.records += r
        val picture = try { Media.read(upload) } catch (e: Exception) { r.isEnd = 2; throw Fail(400, "生成失败，请换一张清晰的照片") }
        if (t.video) {
            if (u.vip() == 0) u.freeNum--
            pending += r
            timer.schedule({ finish(r) }, 180, TimeUnit.SECONDS)
            return Reply(null, "视频生成中，预计需要3-5分钟，请稍后在生成记录中查看")
        }
        val key = "camera/result/${r.n}.jpg"
        try { files[key] = Media.encode(Media.stylise(picture, t.style, Media.color(t.id), 1024), "jpg") }
        catch (e: Exception) { r.isEnd = 2; throw Fail(500, "生成失败，请重试") }
        if (u.vip() == 0) u.freeNum--
        r.result = cdn(key); r.isEnd = 1
        return Reply(r.result, "生成成功")
    }

    /** Finishes a video record: a Motion-JPEG AVI of frames pushing in on the processed picture. */
    private fun finish(r: Rec) = synchronized(lock) {
        if (r.isEnd != 0) return@synchronized
        pending.remove(r)
        try {
            val src = Media.read(files.getValue(r.uploadKey))
            val frames = (0 until 8).map { Media.stylise(src, r.t.style, Media.color(r.t.id), 320, 1.0 + 0.05 * it) }
            val key = "camera/result/${r.n}.avi"
            files[key] = Media.avi(frames.map { Media.encode(it, "jpg") }, frames[0].width, frames[0].height, 4)
            r.result = cdn(key); r.isEnd = 1
        } catch (e: Exception) {
            r.isEnd = 2
        }
    }

    private fun complaint(req: JsonObject, p: JsonObject): Reply {
        val content = req.str("content"); val require = req.str("require"); val contact = req.str("contact")
        if (content.length < 10) throw Fail(400, "举报描述不能少于10个字")
        if (require.length < 10) throw Fail(400, "处理要求不能少于10个字")
        if (contact.isEmpty()) throw Fail(400, "请填写联系方式")
        val imgs = (req.get("imgs") as? JsonArray)?.map { idText(it) } ?: emptyList()
        complaints += Complaint(p.str("uid"), content, imgs, require, contact, now())
        return Reply(null, "投诉已提交")
    }

    private fun order(u: User, req: JsonObject): Reply {
        if (u.phone == null || !u.loggedIn) throw Fail(401, "请先登录")
        val plan = Data.plans.firstOrNull { it.type == req.int("vip_type") } ?: throw Fail(400, "会员套餐不存在")
        val payType = req.int("pay_type") ?: Data.payNames.entries.firstOrNull { it.value == req.str("pay_type") }?.key
        if (payType == null || payType !in plan.payTypes) throw Fail(400, "不支持的支付方式")
        val no = "LX%d%04d".format(now() / 1000, ++lastOrder)
        val str = "order_no=$no&vip_type=${plan.type}&amount=${String.format(Locale.ROOT, "%.2f", plan.price)}&pay_type=${Data.payNames[payType]}"
        orders[str] = Order(u.uid, plan)
        return Reply(mapOf("orderStr" to str))
    }

    // ---- not encrypted: OSS upload, CDN, carrier, login permission ----

    private fun upload(ex: HttpExchange, body: ByteArray) {
        val form = Media.multipart(body, ex.requestHeaders.getFirst("Content-Type") ?: "")
        fun text(name: String) = form[name]?.toString(Charsets.UTF_8)?.trim() ?: ""
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(ossKeySecret.toByteArray(Charsets.UTF_8), "HmacSHA1")) }
        val signature = Base64.getEncoder().encodeToString(mac.doFinal(text("policy").toByteArray(Charsets.UTF_8)))
        // Only the access key id and the HMAC-SHA1 signature of the policy text are checked. The
        // policy is never decoded, so an expired policy or one whose conditions (key prefix, size
        // limit) don't match still uploads here, where Alibaba Cloud OSS rejects such a PostObject
        // form.
        if (text("OSSAccessKeyId") != ossKeyId || text("signature") != signature) return send(ex, 403, "text/plain", "SignatureDoesNotMatch".toByteArray())
        val key = text("key").trimStart('/')
        val file = form["file"]
        if (key.isEmpty() || file == null) return send(ex, 400, "text/plain", "key and file are required".toByteArray())
        synchronized(lock) { files[key] = file }
        // Any status from 200 to 299 in success_action_status is answered as given (202 gives
        // 202), where OSS accepts only 200, 201 or 204. A missing or out-of-range value gives 204
        // here.
        send(ex, text("success_action_status").toIntOrNull()?.takeIf { it in 200..299 } ?: 204, "text/plain", ByteArray(0))
    }

    private fun cdn(ex: HttpExchange, key: String, query: String) {
        var bytes = synchronized(lock) { files[key] } ?: placeholder(key) ?: return send(ex, 404, "text/plain", "not found".toByteArray())
        var type = when (key.substringAfterLast('.', "").lowercase()) {
            "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "webp" -> "image/webp"
            "avi" -> "video/x-msvideo"; "mp4" -> "video/mp4"; else -> "application/octet-stream"
        }
        // Any query that contains video/snapshot returns the file's first frame. The t_ time and
        // f_ format parameters, which an OSS video snapshot honours, are not read.
        if (query.contains("video/snapshot")) {
            bytes = Media.firstFrame(bytes) ?: return send(ex, 404, "text/plain", "no frame".toByteArray())
            type = "image/jpeg"
        }
        send(ex, 200, type, bytes)
    }

    private fun placeholder(key: String): ByteArray? {
        Regex("templates/(\\d+)\\.png").matchEntire(key)?.let { m ->
            val id = m.groupValues[1].toInt()
            return if (Data.templates.any { it.id == id }) Media.solidPng(Media.color(id), 150, 200) else null
        }
        Regex("privilege/(\\d+)\\.png").matchEntire(key)?.let { m ->
            val n = m.groupValues[1].toInt()
            return if (n in 1..Data.privileges.size) Media.solidPng(Media.color(1000 + n * 7), 96, 96) else null
        }
        return null
    }

    private fun carrierToken(ex: HttpExchange, body: ByteArray) {
        val phone = runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject.str("phone") }.getOrDefault("")
        if (!PHONE.matches(phone)) return sendJson(ex, 400, mapOf("error" to "号码无效"))
        val token = "%016x%016x".format(rnd.nextLong(), rnd.nextLong())
        synchronized(lock) { tokens[token] = phone }
        sendJson(ex, 200, mapOf("token" to token))
    }

    private fun checkPermission(ex: HttpExchange, body: ByteArray) {
        val text = String(body, Charsets.UTF_8).trim()
        val fields = if (text.startsWith("{")) runCatching { JsonParser.parseString(text).asJsonObject.let { o -> o.keySet().associateWith { o.str(it) } } }.getOrDefault(emptyMap())
        else text.split('&').filter { '=' in it }.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8").trim() }
        val ok = !fields["appid"].isNullOrEmpty() && !fields["gyid"].isNullOrEmpty()
        sendJson(ex, 200, mapOf("data" to mapOf("ret" to if (ok) 0 else 1, "desc" to if (ok) "" else "appid或gyid为空")))
    }
}
