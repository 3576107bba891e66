/*
 * Removes the image at the given index from vData.imageList in place.
 */
package uni.UNIFAC64FF

class GenPagesFeedFeedCompanionSetupRemoveImageClosure1x1(
    private val vData: FeedData
) : (Number) -> Unit {
    override fun invoke(index: Number) {
        vData.imageList.splice(index, 1)
    }
}
