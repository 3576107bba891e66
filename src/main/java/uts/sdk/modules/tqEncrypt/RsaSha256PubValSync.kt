/*
 * Verifies a hex signature from rsaSHA256PrivateSync against the string's UTF-8 bytes with the
 * pair's public key; true means it matches.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.RSA.RSAUtil
import cn.mtjsoft.lib_encryption.utils.Util
import java.security.KeyPair
import kotlin.text.Charsets

internal val rsaSHA256PubValSync = fun (dataString: String, result: String, keyPair: KeyPair): Boolean {
	return RSAUtil.verifySignWithSHA256(dataString.toByteArray(Charsets.UTF_8), Util.hexStr2Bytes(result), keyPair.getPublic())
};
