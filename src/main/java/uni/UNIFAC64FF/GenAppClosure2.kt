package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uts.console

/**
 * Show handler; it ignores options and only logs.
 */
object GenAppClosure2 : ((OnShowOptions) -> Unit) {
    override fun invoke(options: OnShowOptions) {
        console.log("App Show")
    }
}
