/*
 * Resolves true only when a retry is offered and the user confirmed; for example, showRetry false
 * always gives false.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess

internal class ShowRetryModalResolver(
    private val resolve: (Boolean) -> Unit,
    private val showRetry: Boolean
) : (ShowModalSuccess) -> Unit {
    override fun invoke(res: ShowModalSuccess) {
        resolve(showRetry && res.confirm)
    }
}
