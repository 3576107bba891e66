/*
 * Runs initNeedLogin when invoked, as a block that takes no arguments.
 */
package uts.sdk.modules.DCloudUniCloudClient

internal object RunBlockInitNeedLogin : () -> Unit {
	override fun invoke() {
		initNeedLogin()
	}
}
