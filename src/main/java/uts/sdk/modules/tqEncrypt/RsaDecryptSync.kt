/*
 * Turns a hex string of RSA ciphertext back into UTF-8 text, using one half of the given key pair.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.RSA.RSAUtil
import cn.mtjsoft.lib_encryption.utils.Util
import java.security.KeyPair
import kotlin.text.Charsets

/**
 * KeyType.PUB decrypts with the public key, and every other type uses the private key.
 */
internal val rsaDecryptSync = fun (dataString: String, keyPair: KeyPair, type: KeyType): String = if (type == KeyType.PUB) {
	String(RSAUtil.decryptByPublicKeyKey(Util.hexStr2Bytes(dataString), keyPair.getPublic()), Charsets.UTF_8)
} else {
	String(RSAUtil.decryptByPrivateKey(Util.hexStr2Bytes(dataString), keyPair.getPrivate()), Charsets.UTF_8)
};
