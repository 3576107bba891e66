package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onCreated
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins){
        onCreated(fun() {
            this.freshItem()
        }, __ins)
        this.`$watch`(fun(): Any? {
            return currentIndex
        }, fun(value: Number) {
            this.currentIndexIn = value
        })
        
        this.`$watch`(fun(): Any? {
            return currentIndexIn
        }, fun() {
            this.setLeft()
        })
        
        this.`$watch`(fun(): Any? {
            return items
        }, fun(value: UTSArray<UXNavItem>) {
            this.freshItem()
        })
        
    }
    open var currentIndexIn: Number by `$data`
    open var itemsIn: UTSArray<UXNavItem> by `$data`
    open var random: Number by `$data`
    open var scrllTimer: Number? by `$data`
    open var scrollIntoView: String by `$data`
    open var scrollLeft: Number by `$data`
    override fun data(): Map<String, Any?> {
        return utsMapOf("currentIndexIn" to 0, "itemsIn" to UTSArray<UXNavItem>(), "random" to 1, "scrllTimer" to null, "scrollIntoView" to "", "scrollLeft" to 0)
    }
    override fun `$initMethods`() {
        this.freshItem = fun() {
            this.itemsIn = UTSArray()
            this.currentIndexIn = this.currentIndex
            ;
            var i: Number = 0
            while(i < this.items.length){
                var item: UXNavItem = this.items[i]
                item.viewId = "UXNav_" + i + this.random
                this.itemsIn.push(item)
                i++
            }
            this.itemsIn = this.itemsIn
        }
        this.change = fun(index: Number) {
            this.currentIndexIn = index;
            this.`$emit`("change", index)
        }
        this.randomNum = fun(): Number {
            return Math.random()
        }
        this.setLeft = fun() {
            // items without a fixed size are scrolled by view id, sized items by a computed offset
            if (this.size < 1) {
                if (this.currentIndexIn > 0) {
                    this.scrollIntoView = this.itemsIn.get(this.currentIndexIn - 1).viewId
                } else {
                    this.scrollIntoView = this.itemsIn.get(this.currentIndexIn).viewId
                }
                return
            }
            if (this.currentIndexIn < 1) {
                this.scrollLeft = 0
                return
            }
            var space: Number = this.margin + this.size
            var leftRpx: Number = (this.currentIndexIn + 1) * space - this.width / 2 - space / 2
            var scrollMax: Number = this.itemsIn.length * space - this.width
            var scrollMaxPx: Number = UTSAndroid.rpx2px(scrollMax - 30)
            var leftPx: Number = UTSAndroid.rpx2px(leftRpx)
            var left: Number = if (leftPx <= scrollMaxPx) {
                leftPx
            } else {
                scrollMaxPx
            }
            if (left < 0) {
                left = 0
            }
            if (numberEquals(this.currentIndexIn + 1, this.itemsIn.length)) {
                this.scrollLeft = left + 20
            } else {
                this.scrollLeft = left
            }
            console.log("scrollLeft:", this.scrollLeft)
        }
    }
    open lateinit var freshItem: () -> Unit
    open lateinit var change: (index: Number) -> Unit
    open lateinit var randomNum: () -> Number
    open lateinit var setLeft: () -> Unit
    open var width: Number by `$props`
    open var isCenter: Boolean by `$props`
    open var currentIndex: Number by `$props`
    open var size: Number by `$props`
    open var fontSize: String by `$props`
    open var activeFontSize: String by `$props`
    open var items: UTSArray<UXNavItem> by `$props`
    open var activeLineClass: UTSArray<String> by `$props`
    open var titleClass: UTSArray<String> by `$props`
    open var titleActiveClass: UTSArray<String> by `$props`
    open var activeLineHeight: String by `$props`
    open var activeLineWidth: String by `$props`
    open var activeLineRadius: String by `$props`
    open var activeDirection: String by `$props`
    open var activeFontWeight: Number by `$props`
    open var margin: Number by `$props`
    open var textAlign: String by `$props`
    open var lineHeight: String by `$props`
    open var padding: String by `$props`
    open var scorllAnimation: Boolean by `$props`
    open var tipsStyle: String by `$props`
    override fun `$render`(): Any? {
        val _ctx = this
        val _cache = this.`$`.renderCache
        return createElementVNode("scroll-view", utsMapOf("scroll-with-animation" to _ctx.scorllAnimation, "direction" to "horizontal", "show-scrollbar" to false, "class" to normalizeClass(utsArrayOf(
            "ux-scroll-x",
            if (_ctx.isCenter) {
                "ux-nav-center"
            } else {
                ""
            }
        )), "style" to normalizeStyle(utsMapOf("width" to _ctx.width + "rpx")), "scroll-into-view" to _ctx.scrollIntoView, "scroll-left" to _ctx.scrollLeft), utsArrayOf(
            createElementVNode(Fragment, null, RenderHelpers.renderList(_ctx.itemsIn, { item, index, _, _ ->
                return@renderList createElementVNode("view", utsMapOf("class" to "ux-scroll-x-items ux-column", "style" to normalizeStyle(utsMapOf("width" to if (numberEquals(_ctx.size, 0)) {
                    "auto"
                } else {
                    _ctx.size + "rpx"
                }, "marginRight" to _ctx.margin + "rpx", "paddingLeft" to _ctx.padding, "paddingRight" to _ctx.padding)), "key" to index, "onClick" to fun() {
                    _ctx.change(index)
                }, "id" to item.viewId), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to normalizeClass(utsArrayOf(
                        "ux-flex ux-nowrap ux-align-items-start",
                        utsArrayOf(
                            if (_ctx.textAlign == "center") {
                                "ux-justify-content-center"
                            } else {
                                ""
                            }
                        )
                    ))), utsArrayOf(
                        createElementVNode(
                            "text",
                            utsMapOf("class" to normalizeClass(utsArrayOf(_ctx.titleClass,
                                if (numberEquals(index, _ctx.currentIndexIn)) {
                                    _ctx.titleActiveClass
                                } else {
                                    utsArrayOf<String>()
                                }
                            )), "style" to normalizeStyle(utsMapOf("lineHeight" to _ctx.lineHeight, "fontSize" to if (numberEquals(_ctx.currentIndexIn, index)) {
                                _ctx.activeFontSize
                            } else {
                                _ctx.fontSize
                            }, "fontWeight" to if (numberEquals(_ctx.currentIndexIn, index)) {
                                _ctx.activeFontWeight
                            } else {
                                ""
                            }, "text-align" to "center"))), toDisplayString(item.name), 7),
                        if (isTrue(item.tips)) {
                            createElementVNode("view", utsMapOf("key" to 0), utsArrayOf(
                                if (!numberEquals(item.tips, 1)) {
                                    createElementVNode("text", utsMapOf("key" to 0, "class" to "ux-nav-tips", "style" to normalizeStyle(_ctx.tipsStyle)), toDisplayString(item.tips), 5)
                                } else {
                                    createElementVNode("text", utsMapOf("key" to 1, "class" to "ux-nav-tips", "style" to normalizeStyle(_ctx.tipsStyle + "; width:12rpx; height:12rpx; padding:0rpx; margin:10rpx 0 0 6rpx;")), null, 4)
                                }
                            ))
                        } else {
                            createCommentVNode("v-if", true)
                        }
                    ), 2),
                    createElementVNode("view", utsMapOf("class" to "ux-flex ux-row", "style" to normalizeStyle(utsMapOf("justifyContent" to _ctx.activeDirection))), utsArrayOf(
                        if (numberEquals(_ctx.currentIndexIn, index)) {
                            createElementVNode("view", utsMapOf("key" to 0, "class" to normalizeClass(utsArrayOf(
                                "nav-active-line",
                                if (numberEquals(_ctx.currentIndexIn, index)) {
                                    _ctx.activeLineClass
                                } else {
                                    utsArrayOf<String>()
                                }
                            )), "style" to normalizeStyle(utsMapOf("width" to _ctx.activeLineWidth, "height" to _ctx.activeLineHeight, "borderRadius" to _ctx.activeLineRadius))), null, 6)
                        } else {
                            createCommentVNode("v-if", true)
                        }
                    ), 4)
                ), 12, utsArrayOf(
                    "onClick",
                    "id"
                ))
            }), 128)
        ), 14, utsArrayOf(
            "scroll-with-animation",
            "scroll-into-view",
            "scroll-left"
        ))
    }
    companion object {
        var name: String = "ux-switch-navigation"
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf("change" to null)
        var props: Map<String, Map<String, Any?>> =
            normalizePropsOptions(utsMapOf("width" to utsMapOf("type" to "Number", "default" to 690), "isCenter" to utsMapOf("type" to "Boolean", "default" to false), "currentIndex" to utsMapOf("type" to "Number", "default" to 0), "size" to utsMapOf("type" to "Number", "default" to 108), "fontSize" to utsMapOf("type" to "String", "default" to "28rpx"), "activeFontSize" to utsMapOf("type" to "String", "default" to "28rpx"), "items" to utsMapOf("type" to "Array", "default" to fun(): UTSArray<UXNavItem> {
                return utsArrayOf()
            }), "activeLineClass" to utsMapOf("type" to "Array", "default" to fun(): UTSArray<String> {
                return utsArrayOf()
            }), "titleClass" to utsMapOf("type" to "Array", "default" to fun(): UTSArray<String> {
                return utsArrayOf()
            }), "titleActiveClass" to utsMapOf("type" to "Array", "default" to fun(): UTSArray<String> {
                return utsArrayOf()
            }), "activeLineHeight" to utsMapOf("type" to "String", "default" to "5rpx"), "activeLineWidth" to utsMapOf("type" to "String", "default" to "36rpx"), "activeLineRadius" to utsMapOf("type" to "String", "default" to "0rpx"), "activeDirection" to utsMapOf("type" to "String", "default" to ""), "activeFontWeight" to utsMapOf("type" to "Number", "default" to 700), "margin" to utsMapOf("type" to "Number", "default" to 0), "textAlign" to utsMapOf("type" to "String", "default" to ""), "lineHeight" to utsMapOf("type" to "String", "default" to "50rpx"), "padding" to utsMapOf("type" to "String", "default" to "0rpx"), "scorllAnimation" to utsMapOf("type" to "Boolean", "default" to true), "tipsStyle" to utsMapOf("type" to "String", "default" to "background-color:#FF0000; color:#FFFFFF; font-size:22rpx")))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf("width", "isCenter", "currentIndex", "size", "fontSize", "activeFontSize", "items", "activeLineClass", "titleClass", "titleActiveClass", "activeLineHeight", "activeLineWidth", "activeLineRadius", "activeDirection", "activeFontWeight", "margin", "textAlign", "lineHeight", "padding", "scorllAnimation", "tipsStyle")
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            styles0
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("nav-active-line" to padStyleMapOf(utsMapOf("marginTop" to "6rpx")), "ux-nav-center" to padStyleMapOf(utsMapOf("justifyContent" to "center")), "ux-nav-tips" to padStyleMapOf(utsMapOf("borderRadius" to "30rpx", "overflow" to "hidden", "paddingTop" to 0, "paddingRight" to "8rpx", "paddingBottom" to 0, "paddingLeft" to "8rpx", "marginLeft" to "5rpx")))
            }
        
    }
}
