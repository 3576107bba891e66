// Stand-in for the uni-registerRequestPermissionTips plug-in (not served): while the app asks for
// Android permissions it shows the tip text set for them, and tells the listener what was asked
// and what the user answered ("grant" or "denied" per permission).
package uts.sdk.modules.uniRegisterRequestPermissionTips

import android.widget.Toast
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

open class RequestPermissionTipsListener(
    var onRequest: ((UTSArray<String>) -> Unit)? = null,
    var onConfirm: ((UTSArray<String>) -> Unit)? = null,
    var onComplete: ((UTSJSONObject) -> Unit)? = null
)

private var tips = UTSJSONObject()
private var listener: RequestPermissionTipsListener? = null

fun setRequestPermissionTips(permissionTips: UTSJSONObject) {
    tips = permissionTips
}

fun registerRequestPermissionTipsListener(l: RequestPermissionTipsListener?) {
    listener = l
    UTSAndroid.permissionRequestObserver = { permissions, results ->
        if (results == null) {
            val text = permissions.mapNotNull { tips[it] as? String }.joinToString("\n") { it.replace(Regex("<[^>]+>"), "") }
            val activity = UTSAndroid.getUniActivity()
            if (text.isNotEmpty() && activity != null) Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
            listener?.onRequest?.invoke(permissions)
            listener?.onConfirm?.invoke(permissions)
        } else {
            listener?.onComplete?.invoke(results)
        }
    }
}

fun unregisterRequestPermissionTipsListener(l: RequestPermissionTipsListener?) {
    listener = null
    UTSAndroid.permissionRequestObserver = null
}
