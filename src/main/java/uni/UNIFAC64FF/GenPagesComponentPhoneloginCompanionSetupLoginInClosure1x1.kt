/*
 * Logs in with the phone and code held in vData and returns a promise for the work. It validates
 * both against rule1 before checking the agreement flag, which is the reverse of the code-request
 * closure. Either failure shows a bottom toast and stops. Otherwise it shows a masked loading
 * indicator and posts mobile and code to Api.phoneLogin. It then stores the uid if present,
 * records the login in storage and relaunches to the index page. Loading is hidden in the relaunch
 * success callback, or in the catch path, which also toasts the error.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class GenPagesComponentPhoneloginCompanionSetupLoginInClosure1x1(
    private val uxuiChecker: UXDataChecker,
    private val rule1: UTSArray<UXDataCheckRule>,
    private val vData: LoginData1
): () -> UTSPromise<Unit> {
    override operator fun invoke(): UTSPromise<Unit> = wrapUTSPromise {
        val formData = object : UTSJSONObject() {
            var phone = vData.phone
            var code = vData.code
        }
        // The error text for the toast is read from uxuiChecker right after this check fills it
        // in.
        val isCodeCheckFailed = !uxuiChecker.check(formData, rule1)
        if (isCodeCheckFailed) {
            showToast(ShowToastOptions(
                title = uxuiChecker.error,
                duration = 2000,
                position = "bottom"
            ))
            return@wrapUTSPromise
        }
        val hasPrivacyAuth = vData.isAgree
        if (!hasPrivacyAuth) {
            showToast(ShowToastOptions(
                title = "请先同意用户协议和隐私政策",
                duration = 2000,
                position = "bottom"
            ))
            return@wrapUTSPromise
        }
        showLoading(
                ShowLoadingOptions(
                    title = "登录中",
                    mask = true
                ))
        try {
            // The request body uses the key mobile, while the validation form uses phone.
            val postLoginIn = object : UTSJSONObject() {
                var mobile = vData.phone
                var code = vData.code
            }
            // If the awaited result is not a UTSJSONObject, the cast throws and control goes to
            // the catch block.
            val loginRes = await(http.post(RequestParam(Api.phoneLogin, postLoginIn))) as UTSJSONObject
            console.log(JSON.stringify(loginRes))
            // setUid runs only when the response has a uid. Without one, the flow still stores the
            // login and relaunches.
            if (loginRes["uid"] != null) {
                setUid(loginRes["uid"] as String)
            }
            setStorageSync("isLogin", true)
            reLaunch(ReLaunchOptions(
                url = "/pages/index/index",
                success = { res: AsyncApiSuccessResult -> // 成功后关闭加载提示
                    hideLoading()
                    }
                ))
        } catch (e: Throwable){
            hideLoading()
            showToast(ShowToastOptions(
                title = e.message ?: e.toString(),
                position = "bottom"
            ))
        }
    }
}
