package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.utils.Util
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets

// AES-CBC with PKCS#5 padding; key and iv are the UTF-8 bytes of the given texts.
val aesCBCEncryptSync = fun (dataString: String, key: String, iv: String): String {
	val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
	cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
	return Util.byte2HexStr(cipher.doFinal(dataString.toByteArray(Charsets.UTF_8)))
};
