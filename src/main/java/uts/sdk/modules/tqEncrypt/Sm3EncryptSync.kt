/*
 * Computes an SM3 digest of the string through the library's encryptInner helper.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.SM3.SM3Util

internal val sm3EncryptSync = fun (dataString: String): String = SM3Util.encryptInner(dataString);
