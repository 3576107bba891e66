/*
 * Renders one record as a card in a flow list and is called once per item with its index. The card
 * shows the image and title, overlays a status mask unless the record has ended, and adds a
 * checkbox only while vData is in selection mode; tapping the card passes the record to
 * openSelect.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComputedRefImpl
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

class RecordItem(private val statusTxt: ComputedRefImpl<((isEnd: Number) -> String)>, private val vData: RecordData, private val checkboxComponent: Any, private val openSelect: (item: Record) -> Unit): Function4<Record, Number, Number, Any?, Any?> {
    override fun invoke(item: Record, index: Number, aindex: Number, _cached: Any?): Any? {
        return createElementVNode("flow-item", utsMapOf("class" to "content-item ux-relative", "type" to "1", "key" to index, "onClick" to OpenSelectAction(openSelect, item)), utsArrayOf(
            createElementVNode("image", utsMapOf("class" to "content-item-img", "src" to if (numberEquals(item.show_tab, 2)) {
                item.cover
            } else {
                item.img_url
            }, "mode" to "widthFix"), null, 8, utsArrayOf(
                "src"
            )),
            createElementVNode("text", utsMapOf("class" to "content-item-text"), toDisplayString(item.title), 1),
            withDirectives(createElementVNode("view", utsMapOf("class" to "content-item-mask ux-flex ux-row ux-justify-content-center ux-align-items-center"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "content-item-mask-text"), toDisplayString(unref(statusTxt)(item.is_end)), 1)
            ), 512), utsArrayOf(
                utsArrayOf(
                    vShow,
                    !numberEquals(item.is_end, 1)
                )
            )),
            if (isTrue(unref(vData).isSelect)) {
                // checked is read from selectArr at the card's own index, so selectArr must follow
                // the rendered list order; for example, the third card reads selectArr[2].
                createVNode(checkboxComponent, utsMapOf("key" to 0, "class" to "content-item-input", "checked" to unref(vData).selectArr[index], "backgroundColor" to "rgba(0,0,0,0.3)", "borderColor" to "rgba(255,255,255,1)", "activeBackgroundColor" to "rgb(165,161,251)", "activeBorderColor" to "rgb(165,161,251)", "foreColor" to "#FFFFFF", "value" to item.record_id, "style" to normalizeStyle(utsMapOf("transform" to "scale(1)"))), null, 8, utsArrayOf<String>(
                    "checked",
                    "value",
                    "style"
                ))
            } else {
                // A comment placeholder fills the child slot when not selecting, so the checkbox
                // keeps the same position among the children when it appears.
                createCommentVNode("v-if", true)
            }
        ), 8, utsArrayOf(
            "onClick"
        ))
    }
}
