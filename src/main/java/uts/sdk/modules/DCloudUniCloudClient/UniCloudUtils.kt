package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Two lowercase hex digits per byte, so the bytes 0x0a and 0xff give "0aff".
 */
private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

private fun hmac(algorithm: String, str: String, key: String): String {
    val mac = Mac.getInstance(algorithm)
    // The key is used as its UTF-8 bytes, as the text is.
    mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), algorithm))
    return hex(mac.doFinal(str.toByteArray(Charsets.UTF_8)))
}

/** HMAC-MD5 of the text with the key, in lowercase hex. */
fun hmacMd5(str: String, key: String): String = hmac("HmacMD5", str, key)

/** HMAC-SHA256 of the text with the key, in lowercase hex. */
fun hmacSha256(str: String, key: String): String = hmac("HmacSHA256", str, key)

/** SHA-256 of the text, in lowercase hex. */
fun sha256(str: String): String = hex(MessageDigest.getInstance("SHA-256").digest(str.toByteArray(Charsets.UTF_8)))

/**
 * The result has 36 characters with hyphens. normalizeChooseFileResult drops the hyphens, leaving
 * 32 hex digits.
 */
fun generateUUID(): String = UUID.randomUUID().toString()

private val random = SecureRandom()
/**
 * 62 characters, each drawn evenly, so 16 draws carry about 95 bits.
 */
private const val CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"

/** 16 random letters and digits. */
fun generateRandomString(): String = String(CharArray(16) { CHARS[random.nextInt(CHARS.length)] })

/** The UTF-8 text in standard Base64. */
fun toBase64(str: String): String = Base64.getEncoder().encodeToString(str.toByteArray(Charsets.UTF_8))

/** The provider's name as the services (and the local debug server) call it: Tencent's is "tcb". */
fun toServiceProvider(provider: String): String = if (provider == "tencent") "tcb" else provider

/** A server message without the "[CODE] " that some put before it, as the code travels apart. */
fun formatErrorMessage(msg: String): String = msg.replace(Regex("^\\[[^\\]]*\\]\\s*"), "")

open class CommonChooseFileItem(
    @JsonNotNull
    open var path: String
) : UTSObject()

open class CommonChooseResult(
    @JsonNotNull
    open var tempFiles: UTSArray<CommonChooseFileItem>
) : UTSObject()

/**
 * The chosen files as uploads: each keeps its name and gets a cloud path of its own (a random
 * name with the file's extension), so that two picks of one file do not meet in the cloud.
 */
fun normalizeChooseFileResult(result: CommonChooseResult): UniCloudChooseAndUploadFileResult {
    val items = UTSArray<UniCloudChooseAndUploadFileItem>()
    val paths = UTSArray<String>()
    for (file in result.tempFiles) {
        // The name is the text after the last slash. A path without a slash is its own name.
        val name = file.path.substringAfterLast('/')
        // A name without a dot gets no extension, and "a.tar.gz" keeps only ".gz".
        val ext = name.substringAfterLast('.', "").let { if (it == "") "" else ".$it" }
        // "/tmp/p.jpg" gets a cloud path of 32 hex digits followed by ".jpg".
        items.push(UniCloudChooseAndUploadFileItem(name = name, path = file.path, cloudPath = generateUUID().replace("-", "") + ext))
        paths.push(file.path)
    }
    return UniCloudChooseAndUploadFileResult(tempFiles = items, tempFilePaths = paths)
}
