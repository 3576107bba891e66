/*
 * Push client id success callback that logs the returned cid and errMsg to the console.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPush.GetPushClientIdSuccess

object GenPagesIndexIndexClosure1x1 : (GetPushClientIdSuccess) -> Unit {
  override fun invoke(res: GetPushClientIdSuccess) {
    console.log(res.cid, res.errMsg)
  }
}
