/*
 * Turns method calls on a cloud object into calls of the space's cloud function and adds the
 * default UI around them. callMethod owns the loading box, the error display and the retry loop.
 * _call builds the {method, params} payload, sends it through the client's callFunction and turns
 * a reply that carries an errCode into a UniCloudError. A retry re-enters callMethod, so each
 * attempt shows its own loading box, and the last attempt settles the first call's promise.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A cloud object of the space: its methods run as a call of the cloud function of its name with
 * {method, params}. A reply with a non-empty errCode rejects. Unless customUI is set, a loading
 * box shows during the call and the error shows as a toast or, with errorOptions.type "modal", as
 * a modal that can offer to retry.
 */
open class InternalUniCloudCloudObject(
    private val _client: UniCloudUnified,
    open val _name: String,
    private val _options: UniCloudImportObjectOptions
) {
    open fun callMethod(method: String, params: UTSArray<Any>): UTSPromise<UTSJSONObject> {
        // customUI counts only when it is exactly true; null or false keep the loading box and the
        // error UI.
        val customUI = _options.customUI == true
        if (!customUI) {
            // When loadingOptions or its fields are missing, the built-in title is used and the
            // mask is on.
            showLoading(ShowLoadingOptions(title = _options.loadingOptions?.title ?: "加载中...", mask = _options.loadingOptions?.mask ?: true))
        }
        return UTSPromise { resolve, reject ->
            _call(method, params).then({ result ->
                if (!customUI) hideLoading()
                resolve(result)
            }, { error ->
                if (!customUI) hideLoading()
                val err = error as? UniCloudError
                // Errors that are not a UniCloudError reject unchanged and show nothing, and so
                // does every error under customUI.
                if (customUI || err == null) {
                    reject(error)
                } else if (_options.errorOptions?.type == "modal") {
                    // retry decides whether the modal shows a cancel button and which confirm text
                    // it uses.
                    val retry = _options.errorOptions?.retry == true
                    // When the modal's answer is true, callMethod runs again from the start and
                    // its result or error settles this promise; any other answer rejects with the
                    // original error.
                    UTSPromise<Boolean> { answer, _ ->
                        showModal(ShowModalOptions(title = "提示", content = err.errMsg, showCancel = retry, confirmText = if (retry) "重试" else "确定",
                            success = ShowRetryModalResolver(answer, retry), fail = ShowRetryModalDismissed(answer)))
                    }.then({ again -> if (again) callMethod(method, params).then(resolve, reject) else reject(err) })
                } else {
                    showToast(ShowToastOptions(title = err.errMsg, icon = "none"))
                    reject(err)
                }
            })
        }
    }

    private fun _call(method: String, params: UTSArray<Any>): UTSPromise<UTSJSONObject> {
        // The payload holds only the method name and the parameter array, as {method, params}.
        val data = UTSJSONObject(Map<String, Any?>(utsArrayOf(utsArrayOf("method", method), utsArrayOf("params", params))))
        return UTSPromise { resolve, reject ->
            _client.callFunction(UniCloudCallFunctionOptions(_name, data)).then({ res ->
                val result = res.result
                val errCode = result["errCode"]
                // A string errCode fails unless it is empty, and a number fails unless it is 0; an
                // absent errCode or any other type succeeds. So {errCode: 0} and {errCode: ""}
                // resolve, while {errCode: "E1"} and {errCode: 500} reject.
                val failed = when (UTSAndroid.`typeof`(errCode)) {
                    "string" -> errCode != ""
                    "number" -> !numberEquals(errCode, 0)
                    else -> false
                }
                if (failed) {
                    // The requestId goes into the error's params, and it is empty when the reply
                    // had none.
                    val requestId = UTSJSONObject(Map<String, Any?>(utsArrayOf(utsArrayOf("requestId", res.requestId ?: ""))))
                    // errMsg falls back to empty text, and the code keeps its type, so a numeric
                    // code stays a number in the error.
                    reject(createUniCloudError((result["errMsg"] ?: "") as String, errCode!!, requestId))
                } else {
                    resolve(result)
                }
            }, reject)
        }
    }
}
