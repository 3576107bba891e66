// Stand-in for the framework's app-info module (uni.getAppBaseInfo; not served): the app's facts
// from its package.
package uts.sdk.modules.DCloudUniGetAppBaseInfo

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSObject

open class GetAppBaseInfoOptions(var filter: io.dcloud.uts.UTSArray<String>? = null) : UTSObject()

open class GetAppBaseInfoResult(
    var appId: String? = null,
    var appName: String? = null,
    var appVersion: String? = null,
    var appVersionCode: String? = null,
    var channel: String? = null,
    var packageName: String? = null
) : UTSObject()

/**
 * The filter option is never read and every field is filled, unlike uni.getAppBaseInfo, which
 * returns only the fields that filter names.
 */
val getAppBaseInfo: (GetAppBaseInfoOptions?) -> GetAppBaseInfoResult = {
    val context = UTSAndroid.getAppContext()!!
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    val meta = context.packageManager.getApplicationInfo(context.packageName, android.content.pm.PackageManager.GET_META_DATA).metaData
    GetAppBaseInfoResult(
        appId = UTSAndroid.getAppId(),
        appName = context.applicationInfo.loadLabel(context.packageManager).toString(),
        appVersion = info.versionName,
        appVersionCode = info.longVersionCode.toString(),
        channel = meta?.getString("DCLOUD_CHANNEL") ?: "",
        packageName = context.packageName
    )
}
