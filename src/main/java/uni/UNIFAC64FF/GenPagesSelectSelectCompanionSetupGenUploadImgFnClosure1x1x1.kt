/*
 * Ignores the modal result and always calls back, so every button the user presses leads to the
 * same action.
 */
package uni.UNIFAC64FF

import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess

class GenPagesSelectSelectCompanionSetupGenUploadImgFnClosure1x1x1(
	private val `back`: () -> Unit,
) : (ShowModalSuccess) -> Unit {
    override fun invoke(res: ShowModalSuccess): Unit {
        back()
	}
}
