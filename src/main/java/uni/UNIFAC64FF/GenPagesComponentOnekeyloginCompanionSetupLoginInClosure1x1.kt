/*
 * Runs a one-key login. It first shows a masked loading indicator, then asks the shared verify
 * manager for a custom login built from five page elements. On success, the access token and
 * openId go to the injected takePhoneNumber function. On failure, the loading indicator is hidden
 * and one of two things happens: a toast asks the user to accept the terms, or the user is sent to
 * the ordinary login page through openOtherLogin.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerCustomLoginOptions
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerLoginFail
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerLoginSuccess

internal class GenPagesComponentOnekeyloginCompanionSetupLoginInClosure1x1(private val numberText: Ref<UniElement?>, private val sloganText: Ref<UniElement?>, private val loginBtn: Ref<UniElement?>, private val privacyCheckbox: Ref<UniElement?>, private val privacyText: Ref<UniElement?>, private val takePhoneNumber: (accessToken: String, openId: String) -> UTSPromise<Unit>, private val openOtherLogin: () -> Unit) : () -> Unit {
    override fun invoke() {
        showLoading(ShowLoadingOptions(
            title= "登录中",
            mask= true
        ))
        // When the manager is null, nothing further runs. Each ref value is cast with as, so all
        // five refs must hold elements before this is called, or the cast throws.
        http.Companion.manager?.customLogin(
            UniVerifyManagerCustomLoginOptions(
                numberText.value as UniElement,
                sloganText.value as UniElement,
                loginBtn.value as UniElement,
                privacyCheckbox.value as UniElement,
                privacyText.value as UniElement,
                { res: UniVerifyManagerLoginSuccess ->
                    takePhoneNumber(res.accessToken, res.openId)
                },
                { error: UniVerifyManagerLoginFail ->
                    hideLoading();
                    console.log(JSON.stringify(error))
                    // 40001：未勾选同意服务条款；其他错误跳转到普通登录页
                    if (numberEquals(error.errCode, 40001)) {
                        showToast(ShowToastOptions(
                            title= "请同意服务条款",
                            duration= 2000,
                            position= "bottom"
                        ))
                    } else {
                        showToast(ShowToastOptions(
                            title= "一键登录失败，正在跳转至普通登录页...",
                            duration= 2000,
                            position= "bottom"
                        ))
                        // Any other error code, not just some of them, leads to the ordinary login
                        // page.
                        openOtherLogin()
                    }
                }
            )
        )
    }
}
