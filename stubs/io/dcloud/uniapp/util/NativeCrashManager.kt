// Stand-in for the framework's NativeCrashManager (the framework is not served): crash reports as
// query-style pairs. The JVM here has no native signal handler and there is no statistics server,
// so reports go to the log, and native crash logs are read from the folder they would be left in.
package io.dcloud.uniapp.util

import android.content.Context
import android.os.Build
import java.io.File
import java.net.URLEncoder

object NativeCrashManager {
    private fun nativeDir(context: Context) = File(context.externalCacheDir, "uni-crash/native")

    fun initNativeCrash(context: Context) {
        nativeDir(context).mkdirs()
    }

    /** Reports each native crash log that an earlier run left, then deletes it. */
    fun uploadNativeUncaughtException(context: Context) {
        nativeDir(context).listFiles()?.forEach { file ->
            val sb = StringBuffer()
            commitBaseUncatchInfo(context, sb)
            sb.append("&etype=2&log=" + URLEncoder.encode(file.readText(), "utf-8"))
            commitErrorLog(sb.toString())
            file.delete()
        }
    }

    /** The app and device part of a report. */
    fun commitBaseUncatchInfo(context: Context, sb: StringBuffer) {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        sb.append("p=a&pn=" + context.packageName)
        sb.append("&v=" + URLEncoder.encode(version ?: "", "utf-8"))
        sb.append("&md=" + URLEncoder.encode(Build.MODEL ?: "", "utf-8"))
        sb.append("&os=" + Build.VERSION.SDK_INT)
    }

    fun commitErrorLog(report: String) {
        LogUtils.e("NativeCrashManager", report)
    }
}
