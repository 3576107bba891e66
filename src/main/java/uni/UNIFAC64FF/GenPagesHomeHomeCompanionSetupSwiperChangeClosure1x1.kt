/*
 * Copies the swiper's new page index into vData.currentIndex, which moves the tab bar highlight to
 * match.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.runtime.UniSwiperChangeEvent

internal class GenPagesHomeHomeCompanionSetupSwiperChangeClosure1x1(val vData: HomeData) : (UniSwiperChangeEvent) -> Unit {
    override fun invoke(e: UniSwiperChangeEvent) {
       vData.currentIndex = e.detail.current
    }
}
