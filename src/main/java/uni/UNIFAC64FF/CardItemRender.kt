/*
 * Renders one list card as a virtual-node tree: a fixed 336×372rpx box showing the item's
 * thumbnail, and a bottom bar with the item's title and button label. The whole card's click
 * handler is an OpenItemClick bound to this item, so a tap anywhere on the card passes that exact
 * ItemData to the caller's openItem.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode as _createElementVNode
import io.dcloud.uniapp.vue.createVNode as _createVNode
import io.dcloud.uniapp.vue.shared.normalizeStyle as _normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString as _toDisplayString
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * Used as the per-element callback of a list render; componentUxImage is handed straight to
 * createVNode as the image component.
 */
internal class CardItemRender(
    private val componentUxImage: Any,
    private val openItem: (ItemData) -> Unit
) : (ItemData, Number, Number?, Any?) -> Any {
    override fun invoke(i: ItemData, __key: Number, __index: Number?, extra: Any?): Any {
        // A new OpenItemClick is built on every call, so each card's handler holds its own item
        // rather than a shared index.
        return _createElementVNode("view", utsMapOf("class" to "ux-card-item content-item ux-relative", "onClick" to OpenItemClick(openItem, i)), utsArrayOf(
            _createElementVNode("view", utsMapOf("class" to "ux-card-img", "style" to _normalizeStyle(utsMapOf("width" to "336rpx", "height" to "372rpx"))), utsArrayOf(
                _createVNode(componentUxImage, utsMapOf("class" to "content-item-img", "width" to 336, "height" to 372, "src" to i.img_url_thumbnail, "mode" to "aspectFill"), null, 8, utsArrayOf(
                    "src"
                ))
            ), 4),
            _createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-space-between ux-align-items-center content-item-bot"), utsArrayOf(
                _createElementVNode("text", utsMapOf("class" to "ux-primary-text content-item-bot-txt"), _toDisplayString(i.title), 1),
                _createElementVNode("view", utsMapOf("class" to "content-item-bot-btn ux-flex ux-row ux-justify-content-center ux-align-items-center"), utsArrayOf(
                    _createElementVNode("text", utsMapOf("class" to "ux-primary-text text"), _toDisplayString(i.button), 1),
                    _createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-white text"), _toDisplayString("\ue601"))
                ))
            ))
        ), 8, utsArrayOf(
            "onClick"
        ))
    }
}
