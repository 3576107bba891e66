/*
 * Sets up the phone login component: one reactive state object is created and handed to every
 * handler and watcher closure, so they all read and write the same state. Two rule lists feed one
 * shared UXDataChecker; one watcher re-checks the phone rule when its source changes, and another
 * re-checks both rules when either of its two sources changes. The state is exposed through
 * expose, and the returned closure bundles the handlers with two functions that open the user
 * agreement and privacy policy.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.watch
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

internal object GenPagesComponentPhoneloginCompanionSetupClosure : Function2<GenPagesComponentPhonelogin, SetupContext, Any?>{
    override fun invoke(__props: GenPagesComponentPhonelogin, ref1: SetupContext): Any? {
        val __expose = ref1.expose
        val __instance = getCurrentInstance()!!
        val _ctx = __instance.proxy as GenPagesComponentPhonelogin
        val _cache = __instance.renderCache
        // Made reactive so that changes the handlers make to it can trigger the watchers below.
        var vData = reactive(LoginData1("", "", false, 0, "", false, false, 60, 60 * 1000))
        var changeAgree = GenPagesComponentPhoneloginCompanionSetupChangeAgreeClosure1x1(vData)
        
        var phoneCheckRule = utsArrayOf<UXDataCheckRule>(UXDataCheckRule(
            name = "phone",
            type = "phoneNumber",
            rule = "",
            errorMsg = "请正确输入手机号"
        ));
        var loginCheckRule = utsArrayOf<UXDataCheckRule>(UXDataCheckRule(
            name = "phone",
            type = "phoneNumber",
            rule = "",
            errorMsg = "请正确输入手机号"
        ), UXDataCheckRule(
            name = "code",
            type = "string",
            rule = "4,6",
            errorMsg = "请输入正确的验证码"
        ));
        var checker = UXDataChecker();
        // The phone-only list drives this watcher and the code request, while the combined list
        // drives the second watcher and login, so editing one list changes only those paths.
        watch(GenPagesComponentPhoneloginCompanionSetupIsPhoneReadyClosure1x1(vData), GenPagesComponentPhoneloginCompanionSetupIsPhoneReadyClosure1x2(checker, phoneCheckRule, vData));
        watch(utsArrayOf(
            GenPagesComponentPhoneloginCompanionSetupIsLoginReadyClosure1x1(vData),
            GenPagesComponentPhoneloginCompanionSetupIsLoginReadyClosure1x2(vData)
        ), GenPagesComponentPhoneloginCompanionSetupIsLoginReadyClosure1x3(checker, loginCheckRule, vData));
        var getCode1 = GenPagesComponentPhoneloginCompanionSetupGetCodeClosure1x1(vData, checker, phoneCheckRule)
        
        var animDown1 = GenPagesComponentPhoneloginCompanionSetupAnimDownClosure1x1(vData)
        
        var loginIn1 = GenPagesComponentPhoneloginCompanionSetupLoginInClosure1x1(checker, loginCheckRule, vData)
        
        var close1 = GenPagesComponentPhoneloginCompanionSetupCloseClosure1x1
        
        __expose(utsMapOf(
            "vData" to vData
        ));
        
        return GenPagesComponentPhoneloginCompanionSetupClosure1x1(close1, vData, getCode1, animDown1, loginIn1, changeAgree, fun(){
            openUrl(userUrl, "用户协议");
        }
        , fun(){
            openUrl(privateUrl, "隐私保护政策");
        }
        );
    }
    
}
