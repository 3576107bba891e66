/*
 * Turns a tab index into a call to genChangeTabFn, using the captured page data and
 * product-rendering callback, and returns that promise.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSPromise

internal class GenPagesHomeHomeCompanionSetupChangeTabClosure1x1(val vData: HomeData, val renderProduct: (String) -> UTSPromise<Unit>) : (Number) -> UTSPromise<Unit> {
    override fun invoke(index: Number): UTSPromise<Unit> {
        return GenPagesHomeHomeCompanionSetupClosure.genChangeTabFn(vData, renderProduct, index)
    }
}
