/*
 * Turns hex text back into UTF-8 text with AES-CBC and PKCS#5 padding, reversing aesCBCEncryptSync
 * when given the same key and iv.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.utils.Util
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

val aesCBCDecryptSync = fun (dataString: String, key: String, iv: String): String {
	val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
	// In UTF-8 the key must be 16, 24 or 32 bytes and the iv 16 bytes, or init throws.
	cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
	return String(cipher.doFinal(Util.hexStr2Bytes(dataString)), Charsets.UTF_8)
};
