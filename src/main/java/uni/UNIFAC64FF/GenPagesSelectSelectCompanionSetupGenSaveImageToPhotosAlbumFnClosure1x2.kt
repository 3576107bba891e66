/*
 * Failure handler for reading image info: it logs the error as JSON and shows a toast saying the
 * image information could not be fetched.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

object GenPagesSelectSelectCompanionSetupGenSaveImageToPhotosAlbumFnClosure1x2 : (IMediaError) -> Unit {
	override fun invoke(res: IMediaError) {
		console.log(JSON.stringify(res))
		uni_showToast(ShowToastOptions(
			title = "获取图片信息失败"
		))
	}
}
