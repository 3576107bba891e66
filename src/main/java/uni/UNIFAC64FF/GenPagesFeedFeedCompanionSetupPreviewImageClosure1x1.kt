/*
 * Opens the image previewer over every image in vData.imageList, starting at the tapped index.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.previewImage
import uts.sdk.modules.DCloudUniMedia.PreviewImageOptions

class GenPagesFeedFeedCompanionSetupPreviewImageClosure1x1(
    private val vData: FeedData
) : (Number) -> Unit {
    override fun invoke(index: Number) {
        previewImage(PreviewImageOptions(current = index, urls = vData.imageList))
    }
}
