/*
 * Reports a failed image save. It logs the media error as JSON and shows a toast with the default
 * icon saying that saving the image failed.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

object SaveImageFailureHandler : (IMediaError) -> Unit {
    override fun invoke(res: IMediaError) {
        console.log("res:", JSON.stringify(res))
        showToast(ShowToastOptions(
            title = "保存图片失败"
        ))
    }
}
