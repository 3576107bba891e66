package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onCreated
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setInterval
import io.dcloud.uts.times
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

@Suppress("VAL_REASSIGNMENT_VIA_BACKING_FIELD_ERROR", "CAST_NEVER_SUCCEEDS")
open class GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onCreated(fun(){
            if (!numberEquals(this.num, 0)) {
                this.run()
            }
        }
        , __ins);
        this.`$watch`(fun(): Number {
            return this.num;
        }
        , fun(){
            if (!numberEquals(this.intervalId, -1)) {
                clearInterval(this.intervalId)
            }
            this.run()
        }
        );
    }
    open lateinit var run: () -> Unit
    override fun `$render`(): Any? {
        val _ctx = this
        val _cache = this.`$`.renderCache
        return createElementVNode("text", utsMapOf("class" to normalizeClass((_ctx.customClass))), toDisplayString(if (_ctx.dir) {
            _ctx.numAnimate
        } else {
            _ctx.num - _ctx.numAnimate
        }
        ), 3 /* TEXT, CLASS */)
    }
    open var num: Number by `$props`
    open var stepNumber: Number by `$props`
    open var timer: Number by `$props`
    open var keepInt: Boolean by `$props`
    open var dir: Boolean by `$props`
    open var customClass: UTSArray<String> by `$props`
    open var numAnimate: Number by `$data`
    open var intervalId: Number by `$data`
    companion object {
        var name = "ux-number-animate"
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            normalizeCssStyles(UTSArray())
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf(
            "done" to null
        )
        var props = normalizePropsOptions(utsMapOf(
            "num" to utsMapOf(
                "type" to "Number",
                "default" to 0
            ),
            "stepNumber" to utsMapOf(
                "type" to "Number",
                "default" to 50
            ),
            "timer" to utsMapOf(
                "type" to "Number",
                "default" to 1000
            ),
            "keepInt" to utsMapOf(
                "type" to "Boolean",
                "default" to true
            ),
            "dir" to utsMapOf(
                "type" to "Boolean",
                "default" to true
            ),
            "customClass" to utsMapOf(
                "type" to "Array",
                "default" to fun(): UTSArray<String> {
                    return utsArrayOf(
                        "gui-primary-text",
                        "gui-text"
                    )
                }
            )
        ))
        var propsNeedCastKeys = utsArrayOf(
            "num",
            "stepNumber",
            "timer",
            "keepInt",
            "dir",
            "customClass"
        )
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
    override fun data(): Map<String, Any?> {
        return utsMapOf(
            "numAnimate" to 0,
            "intervalId" to -1
        )
    }
    override fun `$initMethods`() {
        this.run = fun(){
            val time = this.timer / this.stepNumber
            val step = Math.floor(this.num / this.stepNumber * 100) / 100
            this.intervalId = setInterval(fun(){
                if (this.num >= 0) {
                    if (this.numAnimate >= this.num) {
                        this.numAnimate = this.num
                        clearInterval(this.intervalId)
                        this.`$emit`("done")
                        return
                    }
                } else {
                    if (this.numAnimate <= this.num) {
                        this.numAnimate = this.num
                        clearInterval(this.intervalId)
                        this.`$emit`("done")
                        return
                    }
                }
                val next = this.numAnimate + step
                if (this.keepInt) {
                    var rounded: Number = Math.floor(next)
                    if (numberEquals(rounded, this.numAnimate)) {
                        rounded = if (this.num > 0) rounded + 1 else rounded - 1
                    }
                    this.numAnimate = rounded
                } else {
                    this.numAnimate = Math.floor(next * 100) / 100
                }
            }
            , time)
        }
    }
}
