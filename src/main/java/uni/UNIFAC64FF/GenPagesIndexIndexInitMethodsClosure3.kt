/*
 * Opens the VIP page, but only when the login check passes and the user's vip_type is not 3.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.numberEquals

object GenPagesIndexIndexInitMethodsClosure3 : () -> Unit {
  override fun invoke() {
    if (!(http.checkLogin() as Boolean)) {
      return
    }
    if (numberEquals(userInfo.vip_type, 3)) {
      return
    }
    navigateTo(NavigateToOptions(url = "/pages/vip/vip"))
  }
}
