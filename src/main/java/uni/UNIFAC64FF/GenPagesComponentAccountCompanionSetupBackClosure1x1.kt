/*
 * Back handler that calls navigateBack with no options.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateBack

internal object GenPagesComponentAccountCompanionSetupBackClosure1x1 : () -> Unit {
	override fun invoke() {
		navigateBack(null)
	}
}
