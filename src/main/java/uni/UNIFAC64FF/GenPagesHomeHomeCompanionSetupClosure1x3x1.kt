/*
 * Builds one swiper page per navigation item: a vertical scroll view holding a card list. Its
 * cards come from the detail list of the allData entry at this item's index, and each card is
 * rendered by CardItemRender.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createElementVNode as _createElementVNode
import io.dcloud.uniapp.vue.Fragment as _Fragment
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

internal class GenPagesHomeHomeCompanionSetupClosure1x3x1(
    private val vData: HomeData,
    private val componentUxImage: Any,
    private val openItem: (ItemData) -> Unit
) : (UXNavItem, Number, Number?, Any?) -> Any {
    override fun invoke(
        item: UXNavItem,
        index: Number,
        __index: Number?,
        extra: Any?
    ): Any {
        return _createElementVNode("swiper-item", utsMapOf("class" to "ux-flex1"), utsArrayOf(
            _createElementVNode("scroll-view", utsMapOf("show-scrollbar" to true, "class" to "scroll-view ux-flex1", "scroll-y" to "true"), utsArrayOf(
                _createElementVNode("view", utsMapOf("class" to "ux-card-list"), utsArrayOf(
                    _createElementVNode(_Fragment, null, RenderHelpers.renderList(unref(vData).allData[index].detail, CardItemRender(componentUxImage, openItem)), 256)
                ))
            ))
        ))
    }
}
