/*
 * Encrypts UTF-8 text with RSA and returns the ciphertext as a hex string, the form rsaDecryptSync
 * reads.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.RSA.RSAUtil
import cn.mtjsoft.lib_encryption.utils.Util
import java.security.KeyPair
import kotlin.text.Charsets

/**
 * Only KeyType.PUB uses the public key, and any other type encrypts with the private key.
 */
internal val rsaEncryptSync = fun (dataString: String, keyPair: KeyPair, type: KeyType): String = if (type == KeyType.PUB) {
	Util.byte2HexStr(RSAUtil.encryptByPublicKey(dataString.toByteArray(Charsets.UTF_8), keyPair.getPublic()))
} else {
	Util.byte2HexStr(RSAUtil.encryptByPrivateKey(dataString.toByteArray(Charsets.UTF_8), keyPair.getPrivate()))
};
