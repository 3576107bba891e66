/*
 * Binds the page data and the product-rendering callback, so a call with no arguments runs
 * genInitFn and returns its promise.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSPromise

internal class GenPagesHomeHomeCompanionSetupInitClosure1x1(val vData: HomeData, val renderProduct: (String) -> UTSPromise<Unit>) : () -> UTSPromise<Unit> {
    override fun invoke(): UTSPromise<Unit> {
        return GenPagesHomeHomeCompanionSetupClosure.genInitFn(vData, renderProduct)
    }
}
