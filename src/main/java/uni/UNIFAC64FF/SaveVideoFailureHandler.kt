/*
 * Reports a failed video save. It logs the media error as JSON, hides the loading indicator and
 * shows a toast saying that saving the video failed.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

object SaveVideoFailureHandler : (IMediaError) -> Unit {
    override fun invoke(res: IMediaError) {
        console.log("res:", JSON.stringify(res))
        hideLoading()
        showToast(ShowToastOptions(
            title = "保存视频失败"
        ))
    }
}
