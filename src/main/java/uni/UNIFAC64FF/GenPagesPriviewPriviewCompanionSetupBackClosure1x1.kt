/*
 * Pops the current page off the navigation stack, passing no options.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateBack

object GenPagesPriviewPriviewCompanionSetupBackClosure1x1 : () -> Unit {
    override fun invoke() {
        navigateBack(null)
    }
}
