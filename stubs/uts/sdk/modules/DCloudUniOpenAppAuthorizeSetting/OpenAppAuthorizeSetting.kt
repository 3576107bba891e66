// Stand-in for the framework's module that opens the app's permission settings
// (uni.openAppAuthorizeSetting; not served): Android's app details screen.
package uts.sdk.modules.DCloudUniOpenAppAuthorizeSetting

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSObject

open class OpenAppAuthorizeSettingOptions(
    var success: ((OpenAppAuthorizeSettingSuccess) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class OpenAppAuthorizeSettingSuccess(var errMsg: String = "openAppAuthorizeSetting:ok") : UTSObject()

/**
 * In this stub fail is never invoked, and success runs as soon as the settings screen is started;
 * the framework reports failures through fail.
 */
val openAppAuthorizeSetting: (OpenAppAuthorizeSettingOptions) -> Unit = { options ->
    val context = UTSAndroid.getUniActivity() ?: UTSAndroid.getAppContext()!!
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    val res = OpenAppAuthorizeSettingSuccess()
    options.success?.invoke(res)
    options.complete?.invoke(res)
}
