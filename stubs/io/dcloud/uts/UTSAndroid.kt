// Stand-in for the UTS runtime's UTSAndroid (the framework is not served): the app's Android
// context, with the members that the project calls.
package io.dcloud.uts

import android.app.Activity
import android.app.Application
import android.content.Context

object UTSAndroid {
    internal var uniActivity: Activity? = null

    fun getUniActivity(): Activity? = uniActivity

    /** The activity of the page on top. */
    var topPageActivity: Activity? = null
        get() = field ?: uniActivity

    fun getAppContext(): Context? =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?

    /** The app's id: the manifest's DCLOUD_APPID meta-data. */
    fun getAppId(): String = getAppContext()?.let {
        it.packageManager.getApplicationInfo(it.packageName, android.content.pm.PackageManager.GET_META_DATA).metaData?.getString("DCLOUD_APPID")
    } ?: ""

    fun checkSystemPermissionGranted(context: Activity, permissions: List<String>): Boolean =
        permissions.all { context.checkSelfPermission(it) == android.content.pm.PackageManager.PERMISSION_GRANTED }

    private val permissionRequests = HashMap<Int, (IntArray) -> Unit>()

    /** Asks for the permissions; the activity hands the answer to onRequestPermissionsResult. */
    fun requestSystemPermission(
        context: Activity,
        permissions: UTSArray<String>,
        success: (Boolean, UTSArray<String>) -> Unit,
        fail: (Boolean, UTSArray<String>) -> Unit
    ) {
        if (checkSystemPermissionGranted(context, permissions)) {
            success(true, permissions)
            return
        }
        val code = 0x5500 + permissionRequests.size
        permissionRequestObserver?.invoke(permissions, null)
        permissionRequests[code] = { results ->
            val granted = UTSArray(permissions.filterIndexed { i, _ -> results.getOrNull(i) == android.content.pm.PackageManager.PERMISSION_GRANTED })
            val denied = UTSArray(permissions.filter { p: String -> p !in granted })
            permissionRequestObserver?.invoke(permissions, UTSJSONObject().also { o -> permissions.forEach { p: String -> o[p] = if (p in granted) "grant" else "denied" } })
            if (granted.isNotEmpty()) success(denied.isEmpty(), granted)
            if (denied.isNotEmpty()) fail(granted.isEmpty(), denied)
        }
        context.requestPermissions(permissions.toTypedArray(), code)
    }

    /** Told of each permission request: the permissions, then (with the answers) the result. */
    var permissionRequestObserver: ((UTSArray<String>, UTSJSONObject?) -> Unit)? = null

    private val activityResultListeners = ArrayList<(Int, Int, android.content.Intent?) -> Unit>()

    /** Listens to the results of activities started from the uni activity. */
    fun onAppActivityResult(listener: (requestCode: Int, resultCode: Int, data: android.content.Intent?) -> Unit) {
        activityResultListeners.add(listener)
    }

    fun offAppActivityResult(listener: (Int, Int, android.content.Intent?) -> Unit) {
        activityResultListeners.remove(listener)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        activityResultListeners.toList().forEach { it(requestCode, resultCode, data) }
    }

    /** rpx (750 to the screen's width) in px (dp). */
    fun rpx2px(rpx: Number): Number {
        val metrics = getAppContext()!!.resources.displayMetrics
        return rpx.toDouble() * metrics.widthPixels / metrics.density / 750
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        permissionRequests.remove(requestCode)?.invoke(grantResults)
    }

    fun unRegisterPrivacyAgreeAllListener() = uts.sdk.modules.DCloudUniPrivacy.offAllPrivacyAuthorizationChange()

    /** The JavaScript type name of a value. */
    fun `typeof`(value: Any?): String = when (value) {
        null -> "undefined"
        is String -> "string"
        is Number -> "number"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }

    /** A path of the app: an absolute file path, file:// URL, or a path under the app's files. */
    fun convert2AbsFullPath(path: String): String = when {
        path.startsWith("file://") -> path.removePrefix("file://")
        path.startsWith("/") && java.io.File(path).exists() -> path
        else -> java.io.File(getAppContext()!!.filesDir, path.removePrefix("/")).absolutePath
    }
}
