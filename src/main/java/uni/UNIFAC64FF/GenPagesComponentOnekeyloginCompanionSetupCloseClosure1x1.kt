/*
 * Closes the login page by navigating back with no options.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateBack

internal object GenPagesComponentOnekeyloginCompanionSetupCloseClosure1x1: () -> Unit {
    override fun invoke() {
        navigateBack(null)
    }
}
