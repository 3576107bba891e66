/*
 * Logs the app exit and unregisters the permission-tips listener, passing null.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.console
import uts.sdk.modules.uniRegisterRequestPermissionTips.unregisterRequestPermissionTipsListener

object GenAppClosure5 : (() -> Unit) {
    override fun invoke() {
        console.log("App Exit")
        unregisterRequestPermissionTipsListener(null)
    }
}
