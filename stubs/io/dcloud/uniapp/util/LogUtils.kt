// Stand-in for the framework's LogUtils (not served): the Android log.
package io.dcloud.uniapp.util

import android.util.Log

object LogUtils {
    private const val TAG = "uniapp"

    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }

    @JvmStatic
    fun i(msg: String?) = i(TAG, msg)

    @JvmStatic
    fun e(msg: String?) = e(TAG, msg)

    @JvmStatic
    fun getStackTrace(e: Throwable): String = Log.getStackTraceString(e)
}
