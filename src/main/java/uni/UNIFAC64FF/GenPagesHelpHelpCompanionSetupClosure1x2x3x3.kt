/*
 * Builds the header row of one question item: a full-width row with the question text on one side
 * and an icon glyph on the other. The glyph is chosen by vData.showIndex at this item's index, so
 * changing that entry switches between the two glyphs on the next render.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

internal class GenPagesHelpHelpCompanionSetupClosure1x2x3x3(
    private val item: HelpQuestion,
    private val vData: HelpData,
    private val index: Number
) : Function0<UTSArray<Any>> {
    override fun invoke(): UTSArray<Any> {
        // The inline width style is passed through normalizeStyle, and the STYLE flag marks the
        // row's style for patching.
        return utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "ux-row ux-nowrap ux-align-items-center ux-space-between", "style" to normalizeStyle(utsMapOf<String, String>("width" to "100%"))), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "ux-components-list-text list-title"), toDisplayString(item.question), 1 /* TEXT */),
                createElementVNode("text", utsMapOf("class" to "ux-icons list-icon"), toDisplayString(if (unref(vData).showIndex[index]) {
                    "\ue654"
                } else {
                    "\ue603"
                }
                ), 1 /* TEXT */)
            ), 4 /* STYLE */)
        )
    }
}
