/*
 * Reports a successful image save. It logs the saved path and shows a success-icon toast whose
 * two-line title tells the user to check the photo album.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

object SaveImageSuccessHandler : (SaveImageToPhotosAlbumSuccess) -> Unit {
    override fun invoke(res: SaveImageToPhotosAlbumSuccess) {
        console.log("res:", res.path)
        showToast(ShowToastOptions(
            title = "保存成功\n请到相册查看",
            icon = "success"
        ))
    }
}
