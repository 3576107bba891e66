/*
 * Opens the image picker and appends the picked temporary file paths to vData.imageList, logging
 * any failure as JSON.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.chooseImage
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError

class GenPagesFeedFeedCompanionSetupChooseImageClosure1x1(
    private val vData: FeedData
) : () -> Unit {
    override fun invoke() {
        // The count of 9 minus imageList.length caps the total at nine, so with 3 images already
        // picked the picker allows 6 more; concat assigns a new array to imageList.
        chooseImage(ChooseImageOptions("auto", "system", sizeType = utsArrayOf("compressed"), sourceType = utsArrayOf("camera", "album"), count = 9 - vData.imageList.length, success = fun(res: ChooseImageSuccess) {
            vData.imageList = vData.imageList.concat(res.tempFilePaths)
        }, fail = fun(err: IMediaError) {
            console.log("err:", JSON.stringify(err))
        }))
    }
}
