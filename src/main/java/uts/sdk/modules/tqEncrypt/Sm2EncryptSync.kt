/*
 * Encrypts a string's UTF-8 bytes with SM2 under a hex public key, returning hex ciphertext that
 * sm2DecryptSync reads.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.SM2.SM2Util
import cn.mtjsoft.lib_encryption.utils.Util
import kotlin.text.Charsets

internal val sm2EncryptSync = fun (dataString: String, publicKey: String): String {
	return Util.byte2HexStr(SM2Util.encrypt(Util.hexStr2Bytes(publicKey), dataString.toByteArray(Charsets.UTF_8)))
};
