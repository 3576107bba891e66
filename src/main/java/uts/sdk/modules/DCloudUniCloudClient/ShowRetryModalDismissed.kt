/*
 * If the retry modal fails, resolves false, so no retry is taken.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniPrompt.IPromptError

internal class ShowRetryModalDismissed(private val resolve: (Boolean) -> Unit) : (IPromptError) -> Unit {
	override fun invoke(error: IPromptError) {
		resolve(false)
	}
}
