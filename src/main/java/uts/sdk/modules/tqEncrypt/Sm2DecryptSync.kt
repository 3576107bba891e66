/*
 * Decrypts hex SM2 ciphertext with a hex private key and decodes the resulting plaintext bytes as
 * UTF-8.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.SM2.SM2Util
import cn.mtjsoft.lib_encryption.utils.Util
import kotlin.text.Charsets

internal val sm2DecryptSync = fun (dataString: String, privateKey: String): String = String(SM2Util.decrypt(Util.hexStr2Bytes(privateKey), Util.hexStr2Bytes(dataString)), Charsets.UTF_8);
