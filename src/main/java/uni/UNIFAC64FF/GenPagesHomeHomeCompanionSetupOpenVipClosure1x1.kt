/*
 * Handles taps on either membership badge. It returns early unless http.checkLogin() is true, and
 * again when vip_type equals 3; otherwise it opens the membership page.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.numberEquals

internal object GenPagesHomeHomeCompanionSetupOpenVipClosure1x1 : () -> Unit {
    override fun invoke() {
        if (!http.checkLogin()) {
           return
        }
        // Highest membership level has nothing left to upgrade
        if (numberEquals(userInfo.vip_type, 3)) {
           return
        }
        uni_navigateTo(NavigateToOptions(url = "/pages/vip/vip"))
    }
}
