/*
 * Failure callback for opening a dialog page; it only logs the error to the console.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.extapi.OpenDialogPageFail
import io.dcloud.uts.console

object IndexOpenUrlClosure2 : (OpenDialogPageFail) -> Unit {
    override fun invoke(err: OpenDialogPageFail) {
        console.log(err)
    }
}
