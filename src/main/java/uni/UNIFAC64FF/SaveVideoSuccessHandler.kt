/*
 * Reports a successful video save. It logs the result, hides the loading indicator and then shows
 * a success-icon toast whose two-line title tells the user to check the photo album.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.SaveVideoToPhotosAlbumSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

object SaveVideoSuccessHandler : (SaveVideoToPhotosAlbumSuccess) -> Unit {

    override fun invoke(res: SaveVideoToPhotosAlbumSuccess) {
        console.log("res:", res)
        hideLoading()
        showToast(ShowToastOptions(
            title = "保存成功\n请到相册查看",
            icon = "success"
        ))
    }
}
