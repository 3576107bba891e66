/*
 * Goes back from the current page, and only when going back succeeds does it open the phone-number
 * login page. If going back fails, no new page is opened.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions

internal object GenPagesComponentOnekeyloginCompanionSetupOpenOtherLoginClosure1x1 : () -> Unit {
    override fun invoke() {
        navigateBack(NavigateBackOptions(
            success= { _ ->
                navigateTo(NavigateToOptions(
                    url= "/pages/component/phonelogin"
                ))
            }
        ))
    }
}
