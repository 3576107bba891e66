/*
 * Renders one element of the picked-image list for a v-for style loop. The output is a relatively
 * positioned tile holding the image and a remove glyph. Tapping the image calls previewImage with
 * the index, and tapping the glyph calls removeImage with it.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uts.numberEquals
import io.dcloud.uts.rem
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

// Renders one picked image with its remove button; every third item drops its right margin
internal class GenPagesFeedFeedCompanionSetupClosure1x1x4(
    private val previewImage: (Number) -> Unit,
    private val removeImage: (Number) -> Unit
) : (String, Number, Number?, Any?) -> Any {
    /**
     * The key is the index, so after a removal the later tiles are matched by position. index % 3
     * == 2 holds for indices 2, 5 and 8, and those tiles get input-item-last, which drops the
     * 25rpx right margin. That lets three 200rpx tiles fit per row: 3×200 + 2×25 = 650rpx. Vue
     * patch flags: 12 is STYLE|PROPS, 8 is PROPS with the listed props, and 6 is CLASS|STYLE.
     */
    override fun invoke(image: String, index: Number, `$index`: Number?, `$event`: Any?): Any {
        return createElementVNode("view", utsMapOf(
            "key" to index, "class" to normalizeClass(utsArrayOf(
                "input-item ux-relative",
                utsMapOf("input-item-last" to numberEquals(index % 3, 2))
            )), "style" to normalizeStyle(utsMapOf("border" to "0"))
        ), utsArrayOf(
            createElementVNode("image", utsMapOf(
                "style" to normalizeStyle(utsMapOf("width" to "200rpx", "height" to "200rpx")), "src" to image, "data-src" to image, "mode" to "widthFix", "onClick" to { previewImage(index) }
            ), null, 12, utsArrayOf(
                "src",
                "data-src",
                "onClick"
            )),
            createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4 image-remove", "onClick" to { removeImage(index) }), toDisplayString("\uE7A5"), 8, utsArrayOf(
                "onClick"
            ))
        ), 6)
    }
}
