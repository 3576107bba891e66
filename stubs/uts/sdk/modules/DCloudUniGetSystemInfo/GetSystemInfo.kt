// Stand-in for the framework's system-info module (uni.getSystemInfoSync; not served): the
// device, OS and app facts that Android gives.
package uts.sdk.modules.DCloudUniGetSystemInfo

import android.os.Build
import android.provider.Settings
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSObject

open class GetSystemInfoResult(
    var appId: String,
    var appName: String,
    var appVersion: String,
    var appVersionCode: String,
    var deviceBrand: String,
    var deviceModel: String,
    var deviceId: String,
    var deviceType: String,
    var osName: String,
    var osVersion: String,
    var osAndroidAPILevel: Number?,
    var pixelRatio: Number,
    var screenWidth: Number,
    var screenHeight: Number,
    var uniPlatform: String
) : UTSObject()

/**
 * deviceType is fixed at phone in this stub, whereas uni.getSystemInfoSync reports pad on a
 * tablet.
 */
val getSystemInfoSync: () -> GetSystemInfoResult = {
    val context = UTSAndroid.getAppContext()!!
    val metrics = context.resources.displayMetrics
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    GetSystemInfoResult(
        appId = UTSAndroid.getAppId(),
        appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
        appVersion = info.versionName ?: "",
        appVersionCode = info.longVersionCode.toString(),
        deviceBrand = Build.BRAND.lowercase(),
        deviceModel = Build.MODEL,
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
        deviceType = "phone",
        osName = "android",
        osVersion = Build.VERSION.RELEASE,
        osAndroidAPILevel = Build.VERSION.SDK_INT,
        pixelRatio = metrics.density,
        screenWidth = metrics.widthPixels / metrics.density,
        screenHeight = metrics.heightPixels / metrics.density,
        uniPlatform = "app"
    )
}
