/*
 * Sets up the one-key login page: it creates reactive login data, registers a page-load hook, and
 * passes element refs and handlers into the render function it returns. The login handler gets the
 * element refs, takePhoneNumber and openOtherLogin. genTakePhoneNumberFn posts the tokens to the
 * one-key login API, stores the uid and a login flag, then relaunches to the index page. Any
 * failure along that path is shown as a bottom toast.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.utsMapOf
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.runtime.UniElement

internal object GenPagesComponentOnekeyloginCompanionSetupClosure : (GenPagesComponentOnekeylogin, SetupContext) -> Any? {
    override fun invoke(__props: GenPagesComponentOnekeylogin, ref: SetupContext): Any? {
        val expose = ref.expose
        // The non-null assertion throws if this runs outside an active component setup, because
        // there is no current instance then.
        val currentInstance = getCurrentInstance()!!
        val _ctx = currentInstance.proxy as GenPagesComponentOnekeylogin
        val _cache = currentInstance.renderCache
        // All four fields start empty; the load hook, openLink, the render function and the
        // exposed "vData" share this one reactive object.
        val data: LoginData = reactive(LoginData("", "", "", ""))
        onLoad(GenPagesComponentOnekeyloginCompanionSetupClosure1x1(data))
        // These element refs start null; the render function binds them to the number, slogan,
        // button, checkbox and privacy text, which the login handler hands to the one-key login.
        val numberText = ref<UniElement?>(null)
        val sloganText = ref<UniElement?>(null)
        val loginBtn = ref<UniElement?>(null)
        val privacyCheckbox = ref<UniElement?>(null)
        val privacyText = ref<UniElement?>(null)
        val close: () -> Unit = GenPagesComponentOnekeyloginCompanionSetupCloseClosure1x1
        // Reference to genTakePhoneNumberFn
        val takePhoneNumber: (String, String) -> UTSPromise<Unit> = GenPagesComponentOnekeyloginCompanionSetupTakePhoneNumberClosure1x1
        val openLink: () -> Unit = GenPagesComponentOnekeyloginCompanionSetupOpenLinkClosure1x1(data)
        val openOtherLogin: () -> Unit = GenPagesComponentOnekeyloginCompanionSetupOpenOtherLoginClosure1x1
        // Gets the refs themselves, not their values, so it reads whichever elements the render
        // has bound by the time it runs.
        val loginIn: () -> Unit = GenPagesComponentOnekeyloginCompanionSetupLoginInClosure1x1(
            numberText,
            sloganText,
            loginBtn,
            privacyCheckbox,
            privacyText,
            takePhoneNumber,
            openOtherLogin
        )
        expose(utsMapOf("vData" to data))
        // Render function
        return GenPagesComponentOnekeyloginCompanionSetupClosure1x2(
            close,
            numberText,
            data,
            sloganText,
            loginBtn,
            loginIn,
            privacyCheckbox,
            privacyText,
            openLink,
            openOtherLogin
        )
    }

    // Exchanges the one-key login tokens for a session, then relaunches to the index page
    internal fun genTakePhoneNumberFn(accessToken: String, openId: String): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            try {
                // The response is cast to a JSON object; any other shape throws and is handled by
                // the catch below.
                val result = await(
                    http.post(
                        RequestParam(
                            Api.oneKeyLogin,
                            GenPagesComponentOnekeyloginCompanionSetupGenTakePhoneNumberFnResClosure1x1x1(
                                accessToken,
                                openId
                            )
                        )
                    )
                ) as UTSJSONObject
                console.log(JSON.stringify(result))
                // A missing uid is skipped, yet the login flag below is still set; a uid that is
                // not a string fails the cast and goes to the catch.
                if (result.get("uid") != null) {
                    setUid(result.get("uid") as String)
                }
                setStorageSync("isLogin", true)
                // reLaunch replaces the page stack with the index page, so the user cannot
                // navigate back to this login page.
                return@w reLaunch(ReLaunchOptions(
                    "/pages/index/index",
                    GenPagesComponentOnekeyloginCompanionSetupGenTakePhoneNumberFnClosure1x1x1
                ))
            } catch (e: Throwable) {
                // The error is handled here: the loading indicator is hidden, the error text is
                // shown, and the returned promise still completes normally.
                hideLoading()
                showToast(ShowToastOptions(
                    title = e.toString(),
                    position = "bottom"
                ))
            }
        })
    }
}
