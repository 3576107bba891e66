/*
 * Failure callback for loading a font face; it logs the failure object it receives.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.extapi.LoadFontFaceFail
import io.dcloud.uts.console

object GenAppClosure1x2 : ((LoadFontFaceFail) -> Unit) {
    override fun invoke(e: LoadFontFaceFail) {
        console.log(e)
    }
}
