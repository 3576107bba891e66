/*
 * Saves the image at the path from an image-info result into the device photo album. It logs the
 * outcome and shows a success or failure toast.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.saveImageToPhotosAlbum as uni_saveImageToPhotosAlbum
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Stateless, so one shared object instance handles every call.
 */
object GenPagesSelectSelectCompanionSetupGenSaveImageToPhotosAlbumFnClosure1x1 : (GetImageInfoSuccess) -> Unit {
	override fun invoke(res: GetImageInfoSuccess) {
		// Both callbacks shadow the outer res, so inside them res is the save result, not the
		// image info.
		uni_saveImageToPhotosAlbum(SaveImageToPhotosAlbumOptions(
			filePath = res.path,
			success = { res ->
				console.log("res:", res.path)
				uni_showToast(ShowToastOptions(
					title = "保存成功\n请到相册查看",
					icon = "success"
				))
			},
			fail = { res ->
				console.log("res:", JSON.stringify(res))
				uni_showToast(ShowToastOptions(
					title = "保存图片失败"
				))
			}
		))
	}
}
