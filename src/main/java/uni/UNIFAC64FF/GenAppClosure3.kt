package uni.UNIFAC64FF

import io.dcloud.uts.console

/**
 * Hide handler; it logs only.
 */
object GenAppClosure3 : (() -> Unit) {
    override fun invoke() {
        console.log("App Hide")
    }
}
