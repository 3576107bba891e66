/*
 * Handles a failed image-info lookup. It logs the error as JSON and shows a toast saying the image
 * information could not be obtained.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

object GenPagesPriviewPriviewCompanionSetupGenSaveImageToPhotosAlbumFnClosure1x2 : (IMediaError) -> Unit {
    override fun invoke(res: IMediaError) {
        console.log(JSON.stringify(res))
        showToast(
            ShowToastOptions(
                title = "获取图片信息失败"
            )
        )
    }
}
