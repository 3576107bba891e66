/*
 * Builds the record page's header row as a render function: a back icon wired to back, the title
 * read from vData, and a button that toggles selection mode through changeSelect. It runs on each
 * render, so the title and button label follow the current state.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

class HeaderBar(private val back: () -> Unit, private val vData: RecordData, private val changeSelect: () -> Unit): Function0<UTSArray<Any>> {
    override fun invoke(): UTSArray<Any> {
        // The trailing 1 on the title and the toggle text marks them as text-only dynamic, so a
        // re-render patches just their content; the toggle reads "取消" while selecting and "管理"
        // otherwise.
        return utsArrayOf<Any>(
            createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-space-between"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center"), utsArrayOf(
                    createElementVNode("view", utsMapOf("hover-class" to "ux-tap"), utsArrayOf(
                        createElementVNode("text", utsMapOf("onClick" to back, "class" to "ux-icon header-icon-button ux-text-center"), toDisplayString("\uE643"))
                    ))
                )),
                createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-flex1"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "ux-text header-text"), toDisplayString(unref(vData).title), 1)
                )),
                createElementVNode("text", utsMapOf("class" to "ux-text head-btn", "onClick" to changeSelect), toDisplayString(if (unref(vData).isSelect) {
                    "取消"
                } else {
                    "管理"
                }), 1)
            ))
        )
    }
}
