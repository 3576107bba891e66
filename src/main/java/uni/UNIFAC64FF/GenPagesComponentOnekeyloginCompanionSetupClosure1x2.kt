/*
 * Renders the one-key login page as a virtual-node tree each time it is invoked. It is built from
 * the handlers and element refs made in setup. It reads phone, slogan and privacy name from the
 * shared login state, so those three texts follow changes to that state. The element refs let
 * setup code reach the number text, slogan, login button, privacy checkbox and privacy text once
 * they are mounted. Taps go to close, loginIn, openLink and openOtherLogin.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * Holds only captured references and keeps no state of its own, so each call rebuilds the tree
 * from the current contents of vData.
 */
internal class GenPagesComponentOnekeyloginCompanionSetupClosure1x2(private val close: () -> Unit, private val numberText: Ref<UniElement?>?, private val vData: LoginData, private val sloganText: Ref<UniElement?>?, private val loginBtn: Ref<UniElement?>?, private val loginIn: () -> Unit, private val privacyCheckbox: Ref<UniElement?>?, private val privacyText: Ref<UniElement?>?, private val openLink: () -> Unit, private val openOtherLogin: () -> Unit): () -> VNode {
    /**
     * Called for every render; the returned root is a single container view holding all page
     * content in order.
     */
    override fun invoke(): VNode {
        // The status bar is resolved against its own component class, while checkbox is looked up
        // by name among the registered components.
        val _component_ux_status_bar = resolveEasyComponent("ux-status-bar", GenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClass)
        val _component_checkbox = resolveComponent("checkbox")
        // The close icon wraps close with the stop modifier, so its tap does not propagate to the
        // enclosing views. The number, slogan, login button, checkbox and privacy text each pass
        // both ref_key and ref, which binds the mounted element to the matching Ref. The checkbox
        // is given checked false, and only its style is listed as a dynamic prop.
        return createElementVNode("view", utsMapOf("class" to "container"), utsArrayOf(
            createVNode(_component_ux_status_bar, utsMapOf("background" to "rgba(0,0,0,0)")),
            createElementVNode("image", utsMapOf("class" to "ux-absolute ux-top", "style" to normalizeStyle(utsMapOf<String, Any>("background-color" to "rgba(0, 0, 0, 0)", "width" to "750rpx", "height" to "661rpx")), "src" to "/static/onkey_login_bg.png"), null, 4),
            createElementVNode("text", utsMapOf("class" to "ux-icons ux-absolute btn-close", "onClick" to withModifiers(close, utsArrayOf(
                "stop"
            ))), toDisplayString("\ue610")),
            createElementVNode("view", utsMapOf("class" to "top ux-flex ux-column ux-align-items-start ux-justify-content-center"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "top-text1"), "亲爱的用户"),
                createElementVNode("text", utsMapOf("class" to "top-text2"), "为给您提供更好的服务"),
                createElementVNode("text", utsMapOf("class" to "top-text2"), "请绑定手机号使用"),
                createElementVNode("text", utsMapOf("class" to "top-text3"), "账户绑定成功后，可在其他设备登录使用权益")
            )),
            createElementVNode("view", utsMapOf("class" to "number ux-flex ux-column ux-align-items-center"), utsArrayOf(
                createElementVNode("text", utsMapOf("id" to "number-text", "class" to "number-text", "ref_key" to "numberText", "ref" to numberText), toDisplayString(unref(vData).phone), 513 /* TEXT, NEED_PATCH */),
                createElementVNode("text", utsMapOf("id" to "slogan-text", "class" to "slogan-text", "ref_key" to "sloganText", "ref" to sloganText), toDisplayString(unref(vData).slogan), 513 /* TEXT, NEED_PATCH */)
            )),
            createElementVNode("button", utsMapOf("id" to "login-button", "class" to "login-button", "ref_key" to "loginBtn", "ref" to loginBtn, "onClick" to loginIn), "本机号码一键登录", 512 /* NEED_PATCH */),
            createElementVNode("view", utsMapOf("class" to "privacy ux-flex ux-row ux-align-items-center ux-wrap ux-justify-content-center"), utsArrayOf(
                createVNode(_component_checkbox, utsMapOf("id" to "privacy-checkbox", "class" to "privacy-checkbox", "ref_key" to "privacyCheckbox", "ref" to privacyCheckbox, "checked" to false, "backgroundColor" to "rgba(0,0,0,0)", "borderColor" to "rgba(151,151,151,1)", "activeBackgroundColor" to "rgb(165,161,251)", "activeBorderColor" to "rgb(165,161,251)", "foreColor" to "#FFFFFF", "style" to normalizeStyle(utsMapOf<String, Any>("transform" to "scale(0.7)"))), null, 8 /* PROPS */, utsArrayOf(
                    "style"
                )),
                createElementVNode("text", utsMapOf("class" to "privacy-normal-text"), "我已阅读并同意"),
                createElementVNode("text", utsMapOf("id" to "privacy-text", "class" to "privacy-text", "ref_key" to "privacyText", "ref" to privacyText, "onClick" to openLink), toDisplayString(unref(vData).privacyName), 513 /* TEXT, NEED_PATCH */),
                createElementVNode("text", utsMapOf("class" to "privacy-normal-text"), "并使用本手机号码登录")
            )),
            createElementVNode("text", utsMapOf("class" to "btn-other", "onClick" to openOtherLogin), "使用其他手机号登录")
        ))
    }
}
