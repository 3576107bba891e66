/*
 * Verifies a hex SM2 signature over hex-encoded data with a hex public key, in the same input
 * format as sm2PubSignSync.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.SM2.SM2Util
import cn.mtjsoft.lib_encryption.utils.Util

internal val sm2PubSignValSync = fun (dataString: String, publicKey: String, sign: String): Boolean {
	return SM2Util.verifySign(Util.hexStr2Bytes(publicKey), Util.hexStr2Bytes(dataString), Util.hexStr2Bytes(sign))
};
