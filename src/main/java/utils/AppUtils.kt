/*
 * Reports whether the fixed package id in the literal is installed. It returns false both when the
 * package is absent and when the package-manager query throws.
 */
package utils

import android.content.Context
import android.content.pm.PackageInfo
import kotlin.jvm.JvmStatic

object AppUtils  {
    @JvmStatic
    fun isWeChatInstalled(context: Context): Boolean {
        try {
            val packageInfos = context.applicationContext.packageManager.getInstalledPackages(
                0
            )
            for (i in packageInfos.indices) {
                val packName = packageInfos[i].packageName
                // The match is exact and case-sensitive, and the loop stops at the first hit.
                if ("com.tencent.mm" == packName) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
