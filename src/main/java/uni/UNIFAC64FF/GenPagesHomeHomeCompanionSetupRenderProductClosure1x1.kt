/*
 * Binds vData, so the callback takes only a product key and returns genRenderProductFn's promise
 * for that key.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSPromise

internal class GenPagesHomeHomeCompanionSetupRenderProductClosure1x1(val vData: HomeData) : (String) -> UTSPromise<Unit> {
    override fun invoke(key: String): UTSPromise<Unit> {
          return GenPagesHomeHomeCompanionSetupClosure.genRenderProductFn(vData, key)
    }
}
