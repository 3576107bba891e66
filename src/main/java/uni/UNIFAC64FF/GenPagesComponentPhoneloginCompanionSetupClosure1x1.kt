/*
 * Builds the virtual node tree for a phone-binding login screen from a shared LoginData1 and a set
 * of callbacks passed in from outside. Each invoke reads vData through unref, so the tree reflects
 * the current phone, code, countdown, agreement and canLogin values. The phone and code inputs
 * each get their own onInput closure that receives vData. The countdown area switches on isCode:
 * the get-code text, the number animation and the resend text appear or hide depending on whether
 * isCode is zero or positive. When the animation finishes, it calls onAnimDown through its onDone
 * hook.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * Only references to the callbacks are stored and attached as handlers. The UTSPromise values
 * returned by onGetCode and onLogin are never awaited here, so whatever they finish with does not
 * reach this tree except through later changes to vData.
 */
internal class GenPagesComponentPhoneloginCompanionSetupClosure1x1 (private val onClose: () -> Unit,private val vData: LoginData1,private val onGetCode: () -> UTSPromise<Unit> ,private val onAnimDown: () -> Unit,private val onLogin: () -> UTSPromise<Unit> ,private val onChangeAgree: () -> Unit,private val onOpenUser: () -> Unit,private val onOpenPrivate: () -> Unit) : () -> VNode {
  /**
   * Each call builds a fresh tree from the current vData. With isCode = 60, numberEquals is false,
   * so vShow hides the get-code text, the animation is created with num 60, and the resend text is
   * shown. With isCode = 0, the get-code text shows, a comment placeholder replaces the animation,
   * and the resend text is hidden. With isCode = -1, all three are hidden.
   */
  override operator fun invoke(): VNode {
    // The two custom components are resolved with their classes given directly. The checkbox below
    // is looked up by name alone.
    val _component_ux_status_bar = resolveEasyComponent("ux-status-bar", GenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClass)
    val _component_ux_number_animate = resolveEasyComponent("ux-number-animate", GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimateClass)
    val _component_checkbox = resolveComponent("checkbox")
    // The trailing number and name array on dynamic nodes tell the renderer which parts may
    // change. Only those props, such as modelValue, onInput, checked or style, are compared when
    // the tree is patched.
    return createElementVNode("view", utsMapOf("class" to "container"), utsArrayOf(
      createVNode(_component_ux_status_bar, utsMapOf("background" to "rgba(0,0,0,0)")),
      createElementVNode("image", utsMapOf("class" to "ux-absolute ux-top", "style" to normalizeStyle(utsMapOf("background-color" to "rgba(0, 0, 0, 0)", "width" to "750rpx", "height" to "661rpx")), "src" to "/static/onkey_login_bg.png"), null, 4 /* STYLE */),
      createElementVNode("text", utsMapOf("class" to "ux-icons ux-absolute btn-close", "onClick" to withModifiers(onClose, utsArrayOf(
        "stop"
      ))), toDisplayString("\uE600")),
      createElementVNode("view", utsMapOf("class" to "top ux-flex ux-column ux-align-items-start ux-justify-content-center"), utsArrayOf(
        createElementVNode("text", utsMapOf("class" to "top-text1"), "亲爱的用户"),
        createElementVNode("text", utsMapOf("class" to "top-text2"), "为给您提供更好的服务"),
        createElementVNode("text", utsMapOf("class" to "top-text2"), "请绑定手机号使用"),
        createElementVNode("text", utsMapOf("class" to "top-text3"), "账户绑定成功后，可在其他设备登录使用权益")
      )),
      createElementVNode("view", utsMapOf("class" to "number ux-flex ux-column ux-align-items-center"), utsArrayOf(
        createElementVNode("text", utsMapOf("class" to "ux-h6 ux-mt", "style" to normalizeStyle(utsMapOf("width" to "616rpx", "color" to "#333333", "font-weight" to "bold"))), "手机号", 4 /* STYLE */),
        createElementVNode("view", utsMapOf("class" to "ux-mt ux-bg-white phone ux-flex ux-row ux-align-items-center"), utsArrayOf(
          createElementVNode("text", utsMapOf("class" to "common-text"), "+86"),
          createElementVNode("text", utsMapOf("class" to "common-text"), "|"),
          createElementVNode("input", utsMapOf("type" to "tel", "maxlength" to "11", "placeholder-style" to "color: #BABABA;", "class" to "ux-form-input common-input", "placeholder" to "请输入手机号码", "modelValue" to unref(vData).phone, "onInput" to GenPagesComponentPhoneloginCompanionSetupClosure1x1x1(vData)), null, 40 /* PROPS, NEED_HYDRATION */, utsArrayOf(
            "modelValue",
            "onInput"
          ))
        )),
        createElementVNode("text", utsMapOf("class" to "ux-h6 ux-mt", "style" to normalizeStyle(utsMapOf("width" to "616rpx", "color" to "#333333", "font-weight" to "bold"))), "验证码", 4 /* STYLE */),
        createElementVNode("view", utsMapOf("class" to "ux-mt ux-bg-white phone ux-flex ux-row ux-align-items-center ux-space-between"), utsArrayOf(
          createElementVNode("input", utsMapOf("type" to "number", "maxlength" to "6", "placeholder-style" to "color: #BABABA;", "class" to "ux-form-input common-input", "placeholder" to "输入验证码", "modelValue" to unref(vData).code, "onInput" to GenPagesComponentPhoneloginCompanionSetupClosure1x1x2(vData)), null, 40 /* PROPS, NEED_HYDRATION */, utsArrayOf(
            "modelValue",
            "onInput"
          )),
          createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-justify-content-end"), utsArrayOf(
            withDirectives(createElementVNode("text", utsMapOf("class" to normalizeClass(utsArrayOf(
              "gray-text",
              utsMapOf("canGet" to unref(vData).isPhone)
            )), "onClick" to onGetCode), "获取验证码", 2 /* CLASS */), utsArrayOf(
              utsArrayOf(
                vShow,
                numberEquals(unref(vData).isCode, 0)
              )
            )),
            if (unref(vData).isCode > 0) {
              // key 0 marks this branch of the v-if. stepNumber, timer and num are listed as the
              // dynamic props, so a change to totalTime or stepNumber in vData is also patched in.
              // dir is passed as false, and onDone hands completion to onAnimDown.
              createVNode(_component_ux_number_animate, utsMapOf("key" to 0, "class" to "purple-text", "dir" to false, "stepNumber" to unref(vData).stepNumber, "timer" to unref(vData).totalTime, "num" to unref(vData).isCode, "customClass" to utsArrayOf(
                "purple-text"
              ), "onDone" to onAnimDown), null, 8 /* PROPS */, utsArrayOf(
                "stepNumber",
                "timer",
                "num"
              ))
            } else {
              // The comment node fills the same child slot when isCode is not positive. This keeps
              // the sibling order of the get-code text, the animation slot and the resend text
              // fixed between renders.
              createCommentVNode("v-if", true)
            },
            withDirectives(createElementVNode("text", utsMapOf("class" to "gray-text"), "秒后重新发送", 512 /* NEED_PATCH */), utsArrayOf(
              utsArrayOf(
                vShow,
                unref(vData).isCode > 0
              )
            ))
          ))
        ))
      )),
      createElementVNode("button", utsMapOf("id" to "login-button", "class" to normalizeClass(utsArrayOf(
        "login-button",
        utsMapOf("canLogin" to unref(vData).canLogin)
      )), "ref" to "loginBtn", "onClick" to onLogin), "立即登录", 2 /* CLASS */),
      createElementVNode("view", utsMapOf("class" to "privacy ux-flex ux-row ux-align-items-center ux-wrap ux-justify-content-center"), utsArrayOf(
        createVNode(_component_checkbox, utsMapOf("id" to "privacy-checkbox", "class" to "privacy-checkbox", "ref" to "privacyCheckbox", "onClick" to onChangeAgree, "checked" to unref(vData).isAgree, "backgroundColor" to "rgba(0,0,0,0)", "borderColor" to "rgba(151,151,151,1)", "activeBackgroundColor" to "rgb(165,161,251)", "activeBorderColor" to "rgb(165,161,251)", "foreColor" to "#FFFFFF", "style" to normalizeStyle(utsMapOf("transform" to "scale(0.7)"))), null, 8 /* PROPS */, utsArrayOf(
          "checked",
          "style"
        )),
        createElementVNode("text", utsMapOf("class" to "privacy-normal-text"), "我已阅读并同意"),
        createElementVNode("text", utsMapOf("id" to "privacy-text", "class" to "privacy-text", "ref" to "privacyText", "onClick" to onOpenUser), "《用户协议》", 512 /* NEED_PATCH */),
        createElementVNode("text", utsMapOf("class" to "privacy-normal-text"), "及"),
        createElementVNode("text", utsMapOf("id" to "privacy-text", "class" to "privacy-text", "ref" to "privacyText", "onClick" to onOpenPrivate), "《隐私政策》", 512 /* NEED_PATCH */)
      ))
    ))
  }
}
