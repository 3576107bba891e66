/*
 * Hashes a string with SHA-256, using the same helper as sha1Sync.
 */
package uts.sdk.modules.tqEncrypt

import cn.mtjsoft.lib_encryption.SHA.SHAUtil

internal val sha256Sync = fun (str: String): String {
	return SHAUtil.stringSHA(str, "SHA-256")
};
