/*
 * Signs the UTF-8 bytes of a string with the pair's private key through the library's SHA-256
 * signing call, returning hex.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.RSA.RSAUtil
import cn.mtjsoft.lib_encryption.utils.Util
import java.security.KeyPair
import kotlin.text.Charsets

internal val rsaSHA256PrivateSync = fun (dataString: String, keyPair: KeyPair): String {
	return Util.byte2HexStr(RSAUtil.signWithSHA256(dataString.toByteArray(Charsets.UTF_8), keyPair.getPrivate()))
};
