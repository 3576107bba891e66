/*
 * Requests an SMS verification code when invoked and returns a promise for the work. It checks the
 * agreement flag first, then validates a form built from vData against rule. Either failure shows
 * a bottom toast and stops. Otherwise it shows a masked loading indicator, posts to Api.getCode
 * and starts the countdown fields. Loading is hidden on both outcomes, and a failed request shows
 * no message.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class GenPagesComponentPhoneloginCompanionSetupGetCodeClosure1x1 (
    private val vData: LoginData1,
    private val uxuiChecker: UXDataChecker,
    private val rule: UTSArray<UXDataCheckRule>
): () -> UTSPromise<Unit> {
    override operator fun invoke(): UTSPromise<Unit> = wrapUTSPromise {
        val hasPrivacyAuth = vData.isAgree
        // Agreement is checked before validation, so a user who has not agreed never sees a
        // validation error.
        if (!hasPrivacyAuth) {
            showToast(ShowToastOptions(
                title = "请先同意用户协议和隐私政策",
                duration = 2000,
                position = "bottom"
            ))
            return@wrapUTSPromise
        }
        val codeForm = GenPagesComponentPhoneloginCompanionSetupGetCodeFormDataClosure1x1x1x1(vData)
        // The check must run before uxuiChecker.error is read, because that text is set by this
        // call.
        val isCodeCheckFailed = !uxuiChecker.check(codeForm, rule)
        if (isCodeCheckFailed) {
            showToast(ShowToastOptions(
                title = uxuiChecker.error,
                duration = 2000,
                position = "bottom"
            ))
            return@wrapUTSPromise
        }
        showLoading(
                ShowLoadingOptions(
                    title = "获取中",
                    mask = true
                ))
        try {
            await(http.post(RequestParam(Api.getCode, GenPagesComponentPhoneloginCompanionSetupGetCodeResClosure1x1x1x1(vData))))
            // These values chain: isCode 60 gives stepNumber 60 and totalTime 60 * 1000 = 60000,
            // so keep this order.
            vData.isCode = 60
            vData.stepNumber = vData.isCode
            vData.totalTime = vData.stepNumber * 1000
            hideLoading()
        } catch (e: Throwable) {
            // The error is swallowed and the countdown fields stay unchanged.
            hideLoading()
        }
    }
}
