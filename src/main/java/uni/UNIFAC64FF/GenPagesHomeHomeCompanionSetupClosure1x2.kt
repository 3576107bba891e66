/*
 * Unsubscribes from footTabChange, passing the same changeTab instance that was registered on page
 * load.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.`$off`
import io.dcloud.uts.UTSPromise

internal class GenPagesHomeHomeCompanionSetupClosure1x2(
    private val changeTab: (Number) -> UTSPromise<Unit>
) : () -> Unit {
    override fun invoke() {
        `$off`("footTabChange", changeTab)
    }
}
