/*
 * Failure callback that writes the IExitError to the console; the error is neither rethrown nor
 * shown to the user.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniExit.IExitError

internal object GenPagesComponentAccountCompanionSetupDeleteCountClosure1x1x1x2 : (IExitError) -> Unit {
	override fun invoke(error: IExitError) {
		console.log(error)
	}
}
