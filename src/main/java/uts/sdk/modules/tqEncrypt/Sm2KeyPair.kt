/*
 * Generates a new SM2 key pair and returns both keys as hex strings in a two-element array.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.SM2.SM2Util
import cn.mtjsoft.lib_encryption.utils.Util
import io.dcloud.uts.UTSArray

internal val sm2KeyPair = fun (): UTSArray<String> {
	val keyPairHex = UTSArray<String>();
	val tempKeyPairs = SM2Util.generateKeyPair();
	// The order of the generated keys is kept, so element 0 here is the library's element 0.
	keyPairHex.push(Util.byte2HexStr(tempKeyPairs.get(0)));
	keyPairHex.push(Util.byte2HexStr(tempKeyPairs.get(1)));
	return keyPairHex;
};
