/*
 * Opens the vip page unless the global userInfo already has vip_type 3, in which case it returns
 * without navigating anywhere.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.numberEquals

object GenPagesSelectSelectCompanionSetupOpenVipClosure1x1 : () -> Unit {
	override fun invoke() {
		if (numberEquals(userInfo.vip_type, 3)) {
			return
		}
		uni_navigateTo(NavigateToOptions(
			url = "/pages/vip/vip"
		))
	}
}
