/*
 * Declares the preview page as a setup-style component, so the class body itself holds no markup
 * or handlers. The companion's setup closure supplies both. The page's state is a PrivewData
 * object exposed under the key "vData", and the vData property reads and writes it through the
 * exposed map. The setup must therefore have exposed that key before the property is used. Styles
 * are the styles0 class maps, combined lazily on first access.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsMapOf

// 预览页：查看生成的图片或视频，保存到相册或分享
open class GenPagesPriviewPriview : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Gives outside code typed access to the state that setup exposed, instead of reaching into
     * the exposed map by key.
     */
    open var vData: PrivewData
        get() {
            // unref returns the inner value when the entry is a ref and the entry itself
            // otherwise; the cast throws if the key is missing or holds another type.
            return unref(this.`$exposed`["vData"]) as PrivewData
        }
        set(value) {
            // Writes back under the same "vData" key that the getter reads, so a value set here is
            // what the next get returns.
            setRefValue(this.`$exposed`, "vData", value)
        }
    companion object {
        /**
         * Framework entry point for the page; it receives the page instance and its setup context.
         */
        var setup: (GenPagesPriviewPriview, SetupContext) -> Any? = GenPagesPriviewPriviewCompanionSetupClosure
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesPriviewPriviewCompanionStylesClosure2)
        /**
         * A getter, not a stored value: each read builds a new map. Class names such as
         * "selcet-bot" must match the markup's spelling exactly.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "header-icon-button" to padStyleMapOf(utsMapOf("width" to "100rpx", "height" to "100rpx", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")),
                    "header-text" to padStyleMapOf(utsMapOf("width" to "550rpx", "height" to "100rpx", "textAlign" to "center", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")),
                    "selcet-bot" to padStyleMapOf(utsMapOf("width" to "636rpx", "height" to "154rpx")),
                    "select-btn" to padStyleMapOf(utsMapOf("width" to "308rpx", "height" to "90rpx", "borderRadius" to "45rpx", "fontSize" to "32rpx", "textAlign" to "center", "lineHeight" to "90rpx")),
                    "selcet-bot-btn-save" to padStyleMapOf(utsMapOf("backgroundImage" to "none", "backgroundColor" to "#A182FB", "color" to "#ffffff")),
                    "video" to padStyleMapOf(utsMapOf("width" to "614rpx", "height" to "930rpx")),
                    "video-p" to padStyleMapOf(utsMapOf("borderRadius" to "36rpx")),
                    "share" to padStyleMapOf(utsMapOf("width" to "614rpx", "height" to "74rpx", "marginBottom" to "70rpx")),
                    "share-item" to padStyleMapOf(utsMapOf("width" to "74rpx", "height" to "74rpx"))
                )
            }
        /**
         * Empty options: the page declares no props, emits, injections or local components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
