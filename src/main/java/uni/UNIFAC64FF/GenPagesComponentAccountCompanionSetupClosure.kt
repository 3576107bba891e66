/*
 * Builds the account page's setup state: a reactive record with a title and a confirm flag, plus
 * handlers for logout and account deletion. showDeleteConfirm raises the flag, and deleteCount
 * lowers it, posts to the logoff route, stores isLogin as false and exits the app. quitLogin
 * stores isLogin as false, awaits freshUserInfo, then navigates back. The data is exposed as vData
 * and returned with all handlers and a back closure.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.exit as uni_exit
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.utsMapOf
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniExit.ExitOptions

object GenPagesComponentAccountCompanionSetupClosure : Function2<GenPagesComponentAccount, SetupContext, Any?> {
  override fun invoke(__props: GenPagesComponentAccount, ref1: SetupContext): Any? {
    val __expose = ref1.expose
    // The non-null assertion throws if this runs with no current component instance.
    val __instance = getCurrentInstance()!!
    val _ctx = __instance.proxy as GenPagesComponentAccount
    val _cache = __instance.renderCache
    val data = reactive(AccountData(title = "账号中心", showConfirm = false))
    // Cancels the account on the server, clears the login flag and exits the app
    val deleteCount = fun(): UTSPromise<Unit> {
      return wrapUTSPromise(suspend {
        // The flag is lowered before the request, so the dialog stays closed even if the post
        // fails.
        data.showConfirm = false;
        await(http.post(RequestParam(router = Api.loginOff)));
        uni_setStorageSync("isLogin", false)

        uni_exit(ExitOptions(
          success = GenPagesComponentAccountCompanionSetupDeleteCountClosure1x1x1x1,
          fail = GenPagesComponentAccountCompanionSetupDeleteCountClosure1x1x1x2
        ))
      })
    }
    val quitLogin = fun(): UTSPromise<Unit> {
      return wrapUTSPromise(suspend {
        uni_setStorageSync("isLogin", false);
        // The login flag is already false when freshUserInfo runs.
        await(freshUserInfo());
        uni_navigateBack(null)
      })
    }
    val showDeleteConfirm = fun(){
      data.showConfirm = true;
    }
    __expose(utsMapOf("vData" to data))
    val __returned__ = GenPagesComponentAccountCompanionSetupClosure1x1(quitLogin = quitLogin, showDeleteConfirm = showDeleteConfirm, vData = data, deleteCount = deleteCount, back = GenPagesComponentAccountCompanionSetupBackClosure1x1)
    return __returned__
  }

}
