/*
 * Success callback for loading a font face; it only logs a fixed message to the console.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uts.console

object GenAppClosure1x1 : ((AsyncApiSuccessResult) -> Unit) {
    override fun invoke(result: AsyncApiSuccessResult) {
        console.log("loadFontFace success")
    }
}
