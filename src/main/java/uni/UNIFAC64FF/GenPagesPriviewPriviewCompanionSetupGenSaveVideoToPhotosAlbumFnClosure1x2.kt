/*
 * Handles a failed download. It logs the error as JSON, hides the loading indicator and shows a
 * toast saying the video information could not be obtained, so the page does not stay in a loading
 * state.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniNetwork.DownloadFileFail
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

object GenPagesPriviewPriviewCompanionSetupGenSaveVideoToPhotosAlbumFnClosure1x2 : (DownloadFileFail) -> Unit {
    override fun invoke(res: DownloadFileFail) {
        console.log(JSON.stringify(res))
        hideLoading()
        showToast(
            ShowToastOptions(
                title = "获取视频信息失败"
            )
        )
    }
}
