/*
 * Picks where the app goes once the privacy setting has been read. When authorization is still
 * needed it opens the privacy page as a dialog over the current page; otherwise it relaunches the
 * app to the index page.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.openDialogPage as uni_openDialogPage
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import uts.sdk.modules.DCloudUniPrivacy.GetPrivacySettingSuccessResult

object GenAppClosure1x3 : ((GetPrivacySettingSuccessResult) -> Unit) {
	override fun invoke(res: GetPrivacySettingSuccessResult) {
		if (res.needAuthorization) {
			uni_openDialogPage(OpenDialogPageOptions(url = "/pages/component/privacy"))
		} else {
			uni_reLaunch(ReLaunchOptions(url = "/pages/index/index"))
		}
	}
}
