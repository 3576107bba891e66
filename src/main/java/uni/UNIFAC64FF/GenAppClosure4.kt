/*
 * Handles a back press on the last page with a press-twice-to-exit rule. It keeps its state in the
 * shared firstBackTime, where 0 means no first press is pending.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.exit as uni_exit
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uts.Date
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

object GenAppClosure4 : (() -> Unit) {
    override fun invoke() {
        console.log("App LastPageBackPress")
        if (numberEquals(firstBackTime, 0)) {
            uni_showToast(ShowToastOptions(title = "再按一次退出应用", position = "bottom"))
            firstBackTime = Date.now()
            // Reset the first press once the 2 s window has passed
            setTimeout(fun() {
                firstBackTime = 0
            }, 2000)
        } else if (Date.now() - firstBackTime < 2000) {
            firstBackTime = Date.now()
            uni_exit(null)
        }
    }
}
