/*
 * Closes the current page by calling navigateBack with no options.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateBack

object GenPagesHelpHelpCompanionSetupBackClosure1x1 : () -> Unit {
    override fun invoke() {
        navigateBack(null)
    }
}
