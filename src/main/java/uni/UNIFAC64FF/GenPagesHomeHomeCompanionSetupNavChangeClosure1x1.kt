/*
 * Stores the chosen index in vData.currentIndex, which also sets the swiper's page.
 */
package uni.UNIFAC64FF

internal class GenPagesHomeHomeCompanionSetupNavChangeClosure1x1(val vData: HomeData) : (Number) -> Unit {
    override fun invoke(index: Number) {
        vData.currentIndex = index
    }
}
