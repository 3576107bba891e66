/*
 * Success callback that writes the ExitSuccess result to the console and does nothing else.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniExit.ExitSuccess

internal object GenPagesComponentAccountCompanionSetupDeleteCountClosure1x1x1x1 : (ExitSuccess) -> Unit {
	override fun invoke(res: ExitSuccess) {
		console.log(res)
	}
}
