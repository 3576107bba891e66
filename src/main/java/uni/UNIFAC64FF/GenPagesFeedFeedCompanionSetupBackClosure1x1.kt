/*
 * Navigates back from the current page when invoked, passing no options.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateBack

object GenPagesFeedFeedCompanionSetupBackClosure1x1 : () -> Unit {
    override fun invoke() {
        navigateBack(null)
    }
}
