/*
 * Encrypts UTF-8 text with SM4 in CBC mode with PKCS5 padding; the key and IV are hex, and the hex
 * output is what sm4CBCDecryptSync reads.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.SM4.SM4Util
import cn.mtjsoft.lib_encryption.utils.Util
import kotlin.text.Charsets

internal val sm4CBCEncryptSync = fun (dataString: String, keySM4: String, iv: String): String {
	return Util.byte2HexStr(SM4Util.encrypt(dataString.toByteArray(Charsets.UTF_8), Util.hexStr2Bytes(keySM4), "SM4/CBC/PKCS5Padding", Util.hexStr2Bytes(iv)))
};
