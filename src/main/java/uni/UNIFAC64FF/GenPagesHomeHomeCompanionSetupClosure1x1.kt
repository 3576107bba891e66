/*
 * On page load, starts init without waiting for its promise, then subscribes changeTab to
 * footTabChange; GenPagesHomeHomeCompanionSetupClosure1x2 later removes that same function.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.`$on`
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uts.UTSPromise

internal class GenPagesHomeHomeCompanionSetupClosure1x1(
    private val init: () -> UTSPromise<Unit>,
    private val changeTab: (Number) -> UTSPromise<Unit>
) : (OnLoadOptions) -> Unit {
    override fun invoke(option: OnLoadOptions) {
        init()
        `$on`("footTabChange", changeTab)
    }
}
