/*
 * Runs once per component setup and returns one object that holds the page state and its handlers.
 * It copies the stored "person" value into a reactive MeData and defines navigation handlers, some
 * of them gated by http.checkLogin. It also offers clearing of all local storage through a popup
 * reference and account deletion, which posts Api.loginOff and then exits the app. The same popup
 * ref is passed to the clear, cancel and confirm handlers, so all three act on one popup.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.clearStorageSync as uni_clearStorageSync
import io.dcloud.uniapp.extapi.exit as uni_exit
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniExit.ExitOptions
import uts.sdk.modules.DCloudUniExit.ExitSuccess
import uts.sdk.modules.DCloudUniExit.IExitError
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

object GenPagesMeMeCompanionSetupClosure : (GenPagesMeMe) -> Any? {
    override fun invoke(__props: GenPagesMeMe): Any? {
        // The non-null assertion throws if no component instance is currently being set up.
        val __ins = getCurrentInstance()!!
        val _ctx = __ins.proxy as GenPagesMeMe
        var __renderCache = __ins.renderCache;
        // 定义state
        val data = reactive(MeData(false, false));

        // 直接将缓存值赋给响应式对象
        var person = uni_getStorageSync("person")
        // A missing key and an empty string both become false, so with nothing stored, data.person
        // ends up false. Any other stored value goes to the cast unchanged.
        if (person == null || person == "") {
            person = false
        }
        data.person = person as Boolean;
        console.log("personm:", person)

        fun openAbout() {
            uni_navigateTo(NavigateToOptions(url = "/pages/about/about"))
        }
        fun loginIn() {
            if(!http.checkLogin()) return
            uni_navigateTo(NavigateToOptions(url = "/pages/component/account"))
        }
        // 引用弹窗组件
        val clearConfirmPop = ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>(null)

        val clearStorge = GenPagesMeMeCompanionSetupClearStorgeClosure1x1(clearConfirmPop)

        // The popup closes first if the ref is bound. Then the call wipes all local storage,
        // including the person and isLogin keys, and only after that shows the success toast.
        fun confirmClear() {
            // 执行清除缓存逻辑
            clearConfirmPop.value?.`$callMethod`("close")
            uni_clearStorageSync()
            uni_showToast(ShowToastOptions(
                title = "清理完成",
                icon = "success"
            ))
        }

        val cancelClear = GenPagesMeMeCompanionSetupCancelClearClosure1x1(clearConfirmPop)
        fun openHelp(){
            uni_navigateTo(NavigateToOptions(url = "/pages/help/help"));
        }
        fun openFeed(){
            uni_navigateTo(NavigateToOptions(url = "/pages/feed/feed"));
        }
        fun openVip(){
            if(!http.checkLogin()) return
            // A user whose vip_type is numerically equal to 3 gets no navigation.
            if(numberEquals(userInfo.vip_type, 3)) return
            uni_navigateTo(NavigateToOptions(url="/pages/vip/vip"))
        }
        // showConfirm is reset before the request, so it stays false even when the call fails. If
        // the loginOff post rejects, await throws. The isLogin update and the exit are then
        // skipped, and the returned promise rejects.
        fun deleteCount(): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                data.showConfirm=false
                await(http.post(RequestParam(Api.loginOff)))
                uni_setStorageSync("isLogin",false);
                uni_exit(ExitOptions(success={ res: ExitSuccess -> console.log(res) }, fail={ error: IExitError -> console.log(error) }))
            })
        }
        val changePerson = GenPagesMeMeCompanionSetupChangePersonClosure1x1(data)
        // Arguments bind by position, so their order must match the parameter order of
        // GenPagesMeMeCompanionSetupClosure1x1.
        return GenPagesMeMeCompanionSetupClosure1x1 (
        ::loginIn ,
        ::openVip,
        clearStorge ,
        ::openHelp,
        ::openAbout ,
        ::openFeed,
        data, changePerson , clearConfirmPop , ::deleteCount , cancelClear, ::confirmClear);
    }
}
