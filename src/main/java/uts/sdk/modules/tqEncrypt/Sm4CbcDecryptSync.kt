/*
 * Decrypts hex SM4 ciphertext in CBC mode with PKCS5 padding and decodes it as UTF-8; the key and
 * IV are hex and must match those used to encrypt.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.SM4.SM4Util
import cn.mtjsoft.lib_encryption.utils.Util
import kotlin.text.Charsets

internal val sm4CBCDecryptSync = fun (dataString: String, keySM4: String, iv: String): String = String(SM4Util.decrypt(Util.hexStr2Bytes(dataString), Util.hexStr2Bytes(keySM4), "SM4/CBC/PKCS5Padding", Util.hexStr2Bytes(iv)), Charsets.UTF_8);
