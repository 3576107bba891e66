/*
 * Builds the content of a subscription prompt: a banner image, a "subscribe now" button with a
 * per-day price badge, and a "not now" link. Subscribe clicks call openVip and the decline link
 * calls closeSubtip, and the class keeps no state of its own.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

internal class GenPagesSelectSelectCompanionSetupClosure1x2x8(private val openVip: () -> Unit, private val closeSubtip: () -> Unit) : () -> UTSArray<Any> {
    override fun invoke(): UTSArray<Any> {
        // The badge reads free_avg from the top-level subConfig through unref on every call, so
        // the price shown follows the value current at render time. For example, a free_avg of 0.5
        // yields "低至¥0.5/天".
        return utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "ux-relative ux-flex ux-column ux-align-items-center ux-justify-content-center", "style" to normalizeStyle(utsMapOf("padding-bottom" to "70rpx"))), utsArrayOf(
                createElementVNode("image", utsMapOf("src" to "/static/pop_2.png", "style" to normalizeStyle(utsMapOf("width" to "598rpx")), "mode" to "widthFix"), null, 4),
                createElementVNode("view", utsMapOf("class" to "subtip-btn"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "subtip-btn-txt", "onClick" to openVip), "立即订阅"),
                    createElementVNode("text", utsMapOf("class" to "subtip-btn-badge"), "低至¥" + toDisplayString(unref(subConfig).free_avg) + "/天", 1)
                )),
                createElementVNode("text", utsMapOf("class" to "subtip-close", "onClick" to closeSubtip), "暂不订阅")
            ), 4)
        )
    }
}
