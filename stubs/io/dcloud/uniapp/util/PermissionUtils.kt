// Stand-in for the framework's PermissionUtils (the framework is not served): hands the activity's
// permission answers to the UTS runtime, which asked for them.
package io.dcloud.uniapp.util

import android.app.Activity
import io.dcloud.uts.UTSAndroid

object PermissionUtils {
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        UTSAndroid.onRequestPermissionsResult(requestCode, grantResults)
    }
}
