/*
 * Builds the preview header's slot content: a tappable back icon on the left and the record's
 * title filling the rest of the row. The back callback and the shared PrivewData are captured when
 * the object is built, so each render shows the title that vData holds at that moment.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

// Header slot: back button and the record's title
internal class GenPagesPriviewPriviewCompanionSetupClosure1x2x1(private val back: () -> Unit, private val vData: PrivewData) : () -> UTSArray<Any> {
    override fun invoke(): UTSArray<Any> {
        // The title text carries patch flag 1, so only its text is compared on rerender. unref
        // accepts vData either as a ref or as the reactive object itself.
        return utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-space-between"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center"), utsArrayOf(
                    createElementVNode("view", utsMapOf("hover-class" to "ux-tap"), utsArrayOf(
                        createElementVNode("text", utsMapOf("onClick" to back, "class" to "ux-icon header-icon-button ux-text-center"), toDisplayString("\ue643"))
                    ))
                )),
                createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-flex1"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "ux-text header-text"), toDisplayString(unref(vData).title), 1)
                ))
            ))
        )
    }
}
