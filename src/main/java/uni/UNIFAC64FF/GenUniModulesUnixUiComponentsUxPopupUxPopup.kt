package uni.UNIFAC64FF

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenUniModulesUnixUiComponentsUxPopupUxPopup : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    open lateinit var close: (() -> Unit);
    open lateinit var closebysd: (() -> Unit);
    open lateinit var open: (() -> Unit);
    open lateinit var stopfun: (() -> Unit);
    private val bgColorDelegate: Map<String, Any?> = `$props`;
    open var bgColor: String by bgColorDelegate;
    private val positionDelegate: Map<String, Any?> = `$props`;
    open var position: String by positionDelegate;
    private val widthDelegate: Map<String, Any?> = `$props`;
    open var width: String by widthDelegate;
    private val canCloseByShadeDelegate: Map<String, Any?> = `$props`;
    open var canCloseByShade: Boolean by canCloseByShadeDelegate;
    private val zIndexDelegate: Map<String, Any?> = `$props`;
    open var zIndex: Number by zIndexDelegate;
    private val topDelegate: Map<String, Any?> = `$props`;
    open var top: Number by topDelegate;
    private val isSwitchPageDelegate: Map<String, Any?> = `$props`;
    open var isSwitchPage: Boolean by isSwitchPageDelegate;
    private val showDelegate: Map<String, Any?> = `$data`;
    open var show: Boolean by showDelegate;
    private val contentShowDelegate: Map<String, Any?> = `$data`;
    open var contentShow: Boolean by contentShowDelegate;
    private val uxuiPopupDelegate: Map<String, Any?> = `$data`;
    open var uxuiPopup: UniElement? by uxuiPopupDelegate;
    override fun `$render`(): Any? {
        val _ctx = this;
        val _cache = this.`$`.renderCache;
        return createElementVNode("view", null, utsArrayOf(
            createElementVNode("view", utsMapOf("class" to normalizeClass(utsArrayOf(
                "ux-popup ux-flex ux-column",
                utsArrayOf(
                    if (_ctx.position == "center") {
                        "ux-justify-content-center"
                    } else {
                        ""
                    },
                    if (_ctx.position == "center") {
                        "ux-align-items-center"
                    } else {
                        ""
                    },
                    if (_ctx.position == "bottom") {
                        "ux-justify-content-end"
                    } else {
                        ""
                    },
                    if (_ctx.position == "left") {
                        "ux-align-items-start"
                    } else {
                        ""
                    },
                    if (_ctx.position == "right") {
                        "ux-align-items-end"
                    } else {
                        ""
                    },
                    if (_ctx.show) {
                        "ux-popup-show"
                    } else {
                        ""
                    }
                )
            )), "onClick" to withModifiers(_ctx.closebysd, utsArrayOf("stop")), "style" to normalizeStyle(utsMapOf("backgroundColor" to _ctx.bgColor, "zIndex" to _ctx.zIndex, "top" to _ctx.top + "px"))), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to normalizeClass(utsArrayOf(
                    "ux-popup-content",
                    utsArrayOf(
                        if (_ctx.position == "center") {
                            "ux-popup-content-center"
                        } else {
                            ""
                        },
                        if (_ctx.contentShow && _ctx.position == "center") {
                            "ux-popup-content-center-show"
                        } else {
                            ""
                        },
                        if (_ctx.position == "top") {
                            "ux-popup-content-top"
                        } else {
                            ""
                        },
                        if (_ctx.contentShow && _ctx.position == "top") {
                            "ux-popup-content-top-show"
                        } else {
                            ""
                        },
                        if (_ctx.position == "bottom") {
                            "ux-popup-content-bottom"
                        } else {
                            ""
                        },
                        if (_ctx.contentShow && _ctx.position == "bottom") {
                            "ux-popup-content-bottom-show"
                        } else {
                            ""
                        },
                        if (_ctx.position == "left" || _ctx.position == "right") {
                            "ux-flex"
                        } else {
                            ""
                        },
                        if (_ctx.position == "left" || _ctx.position == "right") {
                            "ux-column"
                        } else {
                            ""
                        },
                        if (_ctx.position == "left" || _ctx.position == "right") {
                            "ux-flex1"
                        } else {
                            ""
                        },
                        if (_ctx.position == "left") {
                            "ux-popup-content-left"
                        } else {
                            ""
                        },
                        if (_ctx.contentShow && _ctx.position == "left") {
                            "ux-popup-content-left-show"
                        } else {
                            ""
                        },
                        if (_ctx.position == "right") {
                            "ux-popup-content-right"
                        } else {
                            ""
                        },
                        if (_ctx.contentShow && _ctx.position == "right") {
                            "ux-popup-content-right-show"
                        } else {
                            ""
                        }
                    )
                )), "style" to normalizeStyle(utsMapOf("width" to _ctx.width)), "onClick" to withModifiers(_ctx.stopfun, utsArrayOf("stop"))), utsArrayOf(
                    renderSlot(_ctx.`$slots`, "default")
                ), 14, utsArrayOf(
                    "onClick"
                ))
            ), 14, utsArrayOf(
                "onClick"
            ))
        ));
    }
    override fun data(): Map<String, Any?> {
        return utsMapOf("show" to false, "contentShow" to false, "uxuiPopup" to null);
    }
    override fun `$initMethods`() {
        this.open = fun() {
            this.show = true;
            // let the mask appear before the content starts its transition
            setTimeout(fun() {
                this.contentShow = true;
            }, 50);
            this.`$emit`("open");
        };
        this.closebysd = fun() {
            if (this.canCloseByShade) {
                this.close();
            }
        };
        this.close = fun() {
            this.show = false;
            setTimeout(fun() {
                this.contentShow = false;
            }, 50);
            this.`$emit`("close");
        }
        ;
        this.stopfun = stopClickHandler@{
            return@stopClickHandler
        }
        ;
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            styles0
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return utsMapOf("ux-popup" to padStyleMapOf(utsMapOf("width" to "750rpx", "position" to "fixed", "zIndex" to 999, "left" to "-5000rpx", "top" to 0, "bottom" to 0, "opacity" to 0)), "ux-popup-show" to padStyleMapOf(utsMapOf("left" to 0, "opacity" to 1)), "ux-popup-content" to padStyleMapOf(utsMapOf("overflow" to "hidden")), "ux-popup-content-center" to padStyleMapOf(utsMapOf("transform" to "scale(0.1, 0.1)", "transitionProperty" to "transform", "transitionDuration" to "10ms")), "ux-popup-content-center-show" to padStyleMapOf(utsMapOf("transform" to "scale(1,1)", "transitionProperty" to "transform", "transitionDuration" to "100ms")), "ux-popup-content-top" to padStyleMapOf(utsMapOf("transform" to "translateY(-3000rpx)", "transitionProperty" to "transform", "transitionDuration" to "10ms")), "ux-popup-content-top-show" to padStyleMapOf(utsMapOf("transform" to "translateY(0rpx)", "transitionProperty" to "transform", "transitionDuration" to "100ms")), "ux-popup-content-bottom" to padStyleMapOf(utsMapOf("transform" to "translateY(3000rpx)", "transitionProperty" to "transform", "transitionDuration" to "10ms")), "ux-popup-content-bottom-show" to padStyleMapOf(utsMapOf("transform" to "translateY(0rpx)", "transitionProperty" to "transform", "transitionDuration" to "100ms")), "ux-popup-content-left" to padStyleMapOf(utsMapOf("transform" to "translateX(-1000rpx)", "transitionProperty" to "transform", "transitionDuration" to "10ms")), "ux-popup-content-left-show" to padStyleMapOf(utsMapOf("transform" to "translateX(0rpx)", "transitionProperty" to "transform", "transitionDuration" to "100ms")), "ux-popup-content-right" to padStyleMapOf(utsMapOf("transform" to "translateX(1000rpx)", "transitionProperty" to "transform", "transitionDuration" to "10ms")), "ux-popup-content-right-show" to padStyleMapOf(utsMapOf("transform" to "translateX(0rpx)", "transitionProperty" to "transform", "transitionDuration" to "100ms")), "@TRANSITION" to utsMapOf("ux-popup-content-center" to utsMapOf("property" to "transform", "duration" to "10ms"), "ux-popup-content-center-show" to utsMapOf("property" to "transform", "duration" to "100ms"), "ux-popup-content-top" to utsMapOf("property" to "transform", "duration" to "10ms"), "ux-popup-content-top-show" to utsMapOf("property" to "transform", "duration" to "100ms"), "ux-popup-content-bottom" to utsMapOf("property" to "transform", "duration" to "10ms"), "ux-popup-content-bottom-show" to utsMapOf("property" to "transform", "duration" to "100ms"), "ux-popup-content-left" to utsMapOf("property" to "transform", "duration" to "10ms"), "ux-popup-content-left-show" to utsMapOf("property" to "transform", "duration" to "100ms"), "ux-popup-content-right" to utsMapOf("property" to "transform", "duration" to "10ms"), "ux-popup-content-right-show" to utsMapOf("property" to "transform", "duration" to "100ms")));
            }
            ;
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any>> = utsMapOf();
        var emits: Map<String, Any?> = utsMapOf("close" to null, "open" to null);
        var props = normalizePropsOptions(utsMapOf("bgColor" to utsMapOf("type" to "String", "default" to "rgba(0, 0, 0, 0.5)"), "position" to utsMapOf("type" to "String", "default" to "center"), "width" to utsMapOf("type" to "String", "default" to "580rpx"), "canCloseByShade" to utsMapOf("type" to "Boolean", "default" to true), "zIndex" to utsMapOf("type" to "Number", "default" to 999), "top" to utsMapOf("type" to "Number", "default" to 0), "isSwitchPage" to utsMapOf("type" to "Boolean", "default" to false)));
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf(
            "bgColor",
            "position",
            "width",
            "canCloseByShade",
            "zIndex",
            "top",
            "isSwitchPage"
        );
        var components: Map<String, CreateVueComponent> = utsMapOf();
    }
}
