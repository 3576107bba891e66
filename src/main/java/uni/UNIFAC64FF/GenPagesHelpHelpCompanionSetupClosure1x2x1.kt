/*
 * Builds the page header's vnodes. One row, spaced between its ends, holds on the left a tappable
 * icon-font text whose click runs back, and in a flexible area the title taken from vData. The
 * icon node's props never change, so it carries no patch flag. The title node is flagged TEXT, so
 * later updates patch only its content.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

internal class GenPagesHelpHelpCompanionSetupClosure1x2x1(
    private val back: Function0<Unit>,
    private val vData: HelpData
) : Function0<UTSArray<Any>> {
    override fun invoke(): UTSArray<Any> {
        // The title is read from the captured vData each time this runs, so a new title shows on
        // the next render.
        return utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-space-between"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center"), utsArrayOf(
                    createElementVNode("view", utsMapOf("hover-class" to "ux-tap"), utsArrayOf(
                        createElementVNode("text", utsMapOf("onClick" to back, "class" to "ux-icon header-icon-button ux-text-center"), toDisplayString("\ue643"))
                    ))
                )),
                createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-flex1"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "ux-text header-text"), toDisplayString(unref(vData).title), 1 /* TEXT */)
                ))
            ))
        )
    }
}
