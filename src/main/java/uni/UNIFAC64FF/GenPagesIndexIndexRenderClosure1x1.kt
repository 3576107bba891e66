/*
 * Renders one footer bar cell: a tappable view that calls footerBarChange with this item's index
 * and wraps one image.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

class GenPagesIndexIndexRenderClosure1x1(private val page: GenPagesIndexIndex) : (footerBarItem, Number, Number?, Any?) -> Any? {
  override fun invoke(item: footerBarItem, index: Number, number: Number?, o: Any?): Any? {
    return createElementVNode("view", utsMapOf("class" to "ux-grid-item", "hover-class" to "ux-tap", "onClick" to fun(){
      page.footerBarChange(index)
    }), utsArrayOf(
      createElementVNode("image", utsMapOf("class" to "ux-grid-icon-i", "mode" to "widthFix", "src" to if (numberEquals(page.currentPageIndex, index)) {
        item.icon
      } else {
        item.grayIcon
      }), null, 8, utsArrayOf(
        "src"
      ))
    ), 8, utsArrayOf(
      "onClick"
    ))
  }
}
