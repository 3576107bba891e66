/*
 * Builds the body of one question item: a single text node showing its answer, styled by list-desc
 * and flagged TEXT so updates patch only the content.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

internal class GenPagesHelpHelpCompanionSetupClosure1x2x3x4(
    private val item: HelpQuestion
) : Function0<UTSArray<Any>> {
    override fun invoke(): UTSArray<Any> {
        return utsArrayOf(
            createElementVNode("text", utsMapOf("class" to "ux-list-title-text ux-list-body-desc list-desc"), toDisplayString(item.answer), 1 /* TEXT */)
        )
    }
}
