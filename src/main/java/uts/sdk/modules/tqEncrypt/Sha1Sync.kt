/*
 * Hashes a string with SHA-1 through the library's string digest helper.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.SHA.SHAUtil

internal val sha1Sync = fun (str: String): String {
	return SHAUtil.stringSHA(str, "SHA-1")
};
