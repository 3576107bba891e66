package uni.UNIFAC64FF

import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

/**
 * Binds vData and renderProduct, so callers only pass the tab index.
 */
internal class GenPagesHomeHomeCompanionSetupChangeTabClosure1x1(val vData: HomeData, val renderProduct: KFunction<UTSPromise<Unit>>) : (Number) -> UTSPromise<Unit> {
    override fun invoke(index: Number): UTSPromise<Unit> {
        return genChangeTabFn(vData, renderProduct, index)
    }
}
