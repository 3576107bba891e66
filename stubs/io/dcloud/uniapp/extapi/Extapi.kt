// Stand-in for the framework's uni API (io.dcloud.uniapp.extapi; not served): the uni functions
// that the app calls, each handing on to its module or doing the work here.
package io.dcloud.uniapp.extapi

import android.content.Context
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid

val showToast = uts.sdk.modules.DCloudUniPrompt.showToast
val showLoading = uts.sdk.modules.DCloudUniPrompt.showLoading
val hideLoading = uts.sdk.modules.DCloudUniPrompt.hideLoading
val showModal = uts.sdk.modules.DCloudUniPrompt.showModal
val getSystemInfoSync = uts.sdk.modules.DCloudUniGetSystemInfo.getSystemInfoSync
val getAppBaseInfo = uts.sdk.modules.DCloudUniGetAppBaseInfo.getAppBaseInfo
val uploadFile = uts.sdk.modules.DCloudUniNetwork.uploadFile
val downloadFile = uts.sdk.modules.DCloudUniNetwork.downloadFile
val connectSocket = uts.sdk.modules.DCloudUniWebsocket.connectSocket

inline fun <reified T> request(options: uts.sdk.modules.DCloudUniNetwork.RequestOptions<T>) =
    uts.sdk.modules.DCloudUniNetwork.request(options)

/** The app's storage: each value kept as JSON text, so that it reads back with its type. */
private fun storage() = UTSAndroid.getAppContext()!!.getSharedPreferences("uni-storage", Context.MODE_PRIVATE)

/** The stored value, or "" when the key was never stored. */
fun getStorageSync(key: String): Any? = storage().getString(key, null)?.let { JSON.parse(it) } ?: ""

fun setStorageSync(key: String, data: Any?) {
    storage().edit().putString(key, JSON.stringify(data)).apply()
}

fun removeStorageSync(key: String) {
    storage().edit().remove(key).apply()
}

fun clearStorageSync() {
    storage().edit().clear().apply()
}

val getImageInfo = uts.sdk.modules.DCloudUniMedia.getImageInfo
