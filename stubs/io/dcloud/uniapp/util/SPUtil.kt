// Stand-in for the framework's SPUtil (the framework is not served): the engine's own settings,
// kept in SharedPreferences.
package io.dcloud.uniapp.util

import android.content.Context
import android.content.SharedPreferences
import io.dcloud.uniapp.UniSDKEngine

object SPUtil {
    private val preferences: SharedPreferences
        get() = UniSDKEngine.mApplication.getSharedPreferences("uniapp_engine", Context.MODE_PRIVATE)

    fun get(key: String): String? = preferences.getString(key, null)

    fun put(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
