/*
 * Builds the header row from two groups. The left group holds a tappable icon glyph that calls
 * back when clicked. The flexible right group shows vData's title.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

// Renders the page header: back button and title
internal class GenPagesFeedFeedCompanionSetupClosure1x1x1(
    private val back: () -> Unit,
    private val vData: FeedData
) : () -> UTSArray<Any> {
    /**
     * unref returns vData itself when it is not a ref. The trailing 1 on the title node is Vue's
     * TEXT patch flag: only that text is re-patched when the title changes, while the icon stays
     * static.
     */
    override fun invoke(): UTSArray<Any> {
        return utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-space-between"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center"), utsArrayOf(
                    createElementVNode("view", utsMapOf("hover-class" to "ux-tap"), utsArrayOf(
                        createElementVNode("text", utsMapOf("onClick" to back, "class" to "ux-icon header-icon-button ux-text-center"), toDisplayString("\uE643"))
                    ))
                )),
                createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-flex1"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "ux-text header-text"), toDisplayString(unref(vData).title), 1)
                ))
            ))
        )
    }
}
