/*
 * Signs hex-encoded data, not UTF-8 text, with SM2 under a hex private key, returning a hex
 * signature.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.SM2.SM2Util
import cn.mtjsoft.lib_encryption.utils.Util

internal val sm2PubSignSync = fun (dataString: String, privateKey: String): String {
	return Util.byte2HexStr(SM2Util.sign(Util.hexStr2Bytes(privateKey), Util.hexStr2Bytes(dataString)))
};
