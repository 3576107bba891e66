/*
 * Supplies the checkbox-group's default slot: a waterflow with pull-to-refresh disabled, 10-unit
 * gaps on both axes and 50 bottom padding. Its children are one RecordItem-rendered vnode per
 * entry in vData.list.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComputedRefImpl
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

internal class CheckboxGroupSlot(
  private val vData: RecordData,
  private val statusTxt: ComputedRefImpl<(status: Number) -> String>,
  private val checkbox: Any,
  private val openSelect: (process: Record) -> Unit
): (() -> UTSArray<Any>) {
  override fun invoke(): UTSArray<Any> {
    return utsArrayOf(createElementVNode("waterflow", utsMapOf(
      "refresher-default-style" to "none",
      "padding" to utsArrayOf(
        0,
        0,
        50,
        0
      ),
      "refresher-max-drag-distance" to 0,
      "refresher-enabled" to false,
      "style" to normalizeStyle(utsMapOf("flex" to "1")),
      "main-axis-gap" to 10,
      "cross-axis-gap" to 10
    ), utsArrayOf(
      createElementVNode(Fragment, null, RenderHelpers.renderList(unref(vData).list, RecordItem(statusTxt, vData, checkbox, openSelect)), 128)
    ), 4))
  }
}
