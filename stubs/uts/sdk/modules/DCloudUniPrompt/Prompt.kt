// Stand-in for the framework's prompt module (uni.showToast, showLoading, showModal; not served):
// Android toasts and dialogs on the current uni activity.
package uts.sdk.modules.DCloudUniPrompt

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.widget.Toast
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSObject

open class ShowToastOptions(
    var title: String,
    var icon: String? = null,
    var image: String? = null,
    var mask: Boolean? = null,
    var duration: Number? = null,
    var position: String? = null,
    var success: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class ShowLoadingOptions(
    var title: String,
    var mask: Boolean? = null,
    var success: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class ShowModalOptions(
    var title: String? = null,
    var content: String? = null,
    var showCancel: Boolean? = null,
    var cancelText: String? = null,
    var cancelColor: String? = null,
    var confirmText: String? = null,
    var confirmColor: String? = null,
    var editable: Boolean? = null,
    var placeholderText: String? = null,
    var success: ((ShowModalSuccess) -> Unit)? = null,
    var fail: ((IPromptError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class ShowModalSuccess(var confirm: Boolean, var cancel: Boolean, var content: String? = null) : UTSObject()

/** The error of a prompt that could not show. */
interface IPromptError

class PromptError(message: String) : UTSError(message), IPromptError

private var loading: Dialog? = null

val showToast: (ShowToastOptions) -> Unit = { options ->
    val context = UTSAndroid.getUniActivity() ?: UTSAndroid.getAppContext()
    if (context != null) {
        // An Android toast is only short or long, so duration picks LENGTH_LONG only above 2000 ms
        // (the 1500 default gives short); icon, image, mask and position are ignored, whereas
        // uni.showToast draws its icon and keeps the toast for the exact time.
        val long = (options.duration?.toLong() ?: 1500L) > 2000L
        Toast.makeText(context, options.title, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        options.success?.invoke(Unit)
    } else options.fail?.invoke(Unit)
    options.complete?.invoke(Unit)
}

val showLoading: (ShowLoadingOptions) -> Unit = { options ->
    val activity = UTSAndroid.getUniActivity()
    loading?.dismiss()
    loading = activity?.let {
        ProgressDialog(it).apply {
            setMessage(options.title)
            setCancelable(options.mask != true)
            show()
        }
    }
    if (loading != null) options.success?.invoke(Unit) else options.fail?.invoke(Unit)
    options.complete?.invoke(Unit)
}

val hideLoading: () -> Unit = {
    loading?.dismiss()
    loading = null
}

val showModal: (ShowModalOptions) -> Unit = { options ->
    val activity = UTSAndroid.getUniActivity()
    if (activity == null) {
        options.fail?.invoke(PromptError("showModal:fail no page is showing"))
    } else {
        // editable, placeholderText and both colors are ignored, so the result's content stays
        // null, unlike uni.showModal, which shows an input when editable is true.
        val builder = AlertDialog.Builder(activity)
            .setTitle(options.title ?: "")
            .setMessage(options.content ?: "")
            .setCancelable(false)
            .setPositiveButton(options.confirmText ?: "确定") { _, _ ->
                options.success?.invoke(ShowModalSuccess(true, false))
                options.complete?.invoke(Unit)
            }
        if (options.showCancel != false) {
            builder.setNegativeButton(options.cancelText ?: "取消") { _, _ ->
                options.success?.invoke(ShowModalSuccess(false, true))
                options.complete?.invoke(Unit)
            }
        }
        builder.show()
    }
}
