package uni.UNIFAC64FF

import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction

/**
 * Binds vData and renderProduct for the page's initial load.
 */
internal class GenPagesHomeHomeCompanionSetupInitClosure1x1(val vData: HomeData, val renderProduct: KFunction<UTSPromise<Unit>>) : () -> UTSPromise<Unit> {
    override fun invoke(): UTSPromise<Unit> {
        return genInitFn(vData, renderProduct)
    }
}
