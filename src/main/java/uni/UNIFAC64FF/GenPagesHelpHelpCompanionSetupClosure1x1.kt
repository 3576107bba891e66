/*
 * Adapts init to a callback that takes OnLoadOptions. The options are ignored and init's promise
 * is discarded.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uts.UTSPromise
import kotlin.reflect.KFunction0

internal class GenPagesHelpHelpCompanionSetupClosure1x1(
    private val init: KFunction0<UTSPromise<Unit>>
) : Function1<OnLoadOptions, Unit> {
    override fun invoke(options: OnLoadOptions) {
        init()
    }
}
