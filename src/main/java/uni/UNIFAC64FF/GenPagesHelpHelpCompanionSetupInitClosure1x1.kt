/*
 * Forwards to invokeGenInitFn with vData and returns its promise, so callers can await that work.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSPromise

class GenPagesHelpHelpCompanionSetupInitClosure1x1(
    private val vData: HelpData
) : () -> UTSPromise<Unit> {
    override fun invoke(): UTSPromise<Unit> {
        return GenPagesHelpHelpCompanionSetupClosure1.invokeGenInitFn(vData)
    }
}
