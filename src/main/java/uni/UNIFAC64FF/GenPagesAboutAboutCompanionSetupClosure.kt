/*
 * Sets up the about page. It creates one reactive AboutData, passes it to a load handler and to
 * the header slot, exposes it, and returns a render function. That function builds a header, a
 * column of tappable rows whose handlers each call openUrl with a fixed URL value and page title,
 * two plain text rows, and a footer showing four fields of the data. The render function reads
 * vData through unref on every run, so a change to vData after load shows in the footer on the
 * next render.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * Stateless singleton used as the page's setup function. Each invoke creates its own vData and
 * closures, so separate page instances never share state.
 */
object GenPagesAboutAboutCompanionSetupClosure : Function2<GenPagesAboutAbout, SetupContext, Any?> {
  override fun invoke(__props: GenPagesAboutAbout, ref1: SetupContext): Any? {
    val expose = ref1.expose
    // getCurrentInstance gives null when no component setup is running. The non-null assertion
    // makes a call outside setup fail at once with a NullPointerException.
    val __ins = getCurrentInstance()!!
    // The proxy is cast to the page type, so running this setup for any other component type
    // throws ClassCastException.
    val _ctx = __ins.proxy as GenPagesAboutAbout
    __ins.renderCache
    // vData is the single object behind the header slot content and the footer texts. It is
    // reactive so that writes to it trigger a re-render.
    val vData = reactive(AboutData("关于", "", "", "粤ICP备2024332063号-8A", "示例公司 版权所有 Copyright@2023-2025"))
    // The load handler receives this same vData object, so anything it stores there is what the
    // footer later renders.
    onLoad(GenPagesAboutAboutCompanionSetupClosure1x1(vData))
    // back leaves the page with no navigation options. It goes into the header slot together with
    // vData rather than onto a row.
    val back = fun() {
      navigateBack(null)
    }
    // Each open handler pairs a URL constant with a page title. The title need not match the row's
    // label: the row says 隐私政策 while this title is 隐私保护政策.
    val openPrivate = fun() {
      openUrl(privateUrl, "隐私保护政策")
    }
    val openUser = fun() {
      openUrl(userUrl, "用户协议")
    }
    val openPerson = fun() {
      openUrl(personUrl, "个人信息收集清单")
    }
    val openPerssion = fun() {
      openUrl(perssionUrl, "应用权限说明")
    }
    val openOther = fun() {
      openUrl(otherUrl, "第三方信息共享清单")
    }
    val openVipp = fun() {
      openUrl(vipUrl, "会员服务协议")
    }
    // Exposing vData lets a parent that holds a ref to this page reach the same reactive object.
    expose(utsMapOf("vData" to vData))
    // render function of the about page
    return fun(): Any? {
      // The header component is resolved again on each render call, before the tree is built.
      val _component_ux_header = resolveEasyComponent("ux-header", GenUniModulesUnixUiComponentsUxHeaderUxHeaderClass)
      // The root is a Fragment, so the header and the body are siblings with no wrapping element.
      // Only the first six rows carry an onClick handler; the algorithm-name row and the
      // filing-number row are plain text.
      return createElementVNode(Fragment, null, utsArrayOf(
        createVNode(_component_ux_header, utsMapOf("statusBarBg" to "#FFFFFF", "background" to "#FFFFFF"), utsMapOf("default" to withSlotCtx(GenPagesAboutAboutCompanionSetupClosure1x2x1(back, vData)), "_" to 1)),
        createElementVNode("view", utsMapOf("class" to "ux-body ux-flex1 ux-column ux-align-items-center ux-space-between"), utsArrayOf(
          createElementVNode("view", null, utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center ux-space-between", "onClick" to openUser), utsArrayOf(
              createElementVNode("text", utsMapOf("class" to "item-text"), "用户协议"),
              createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4"), toDisplayString("\ue601"))
            )),
            createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center ux-space-between", "onClick" to openPrivate), utsArrayOf(
              createElementVNode("text", utsMapOf("class" to "item-text"), "隐私政策"),
              createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4"), toDisplayString("\ue601"))
            )),
            createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center ux-space-between", "onClick" to openPerson), utsArrayOf(
              createElementVNode("text", utsMapOf("class" to "item-text"), "个人信息收集清单"),
              createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4"), toDisplayString("\ue601"))
            )),
            createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center ux-space-between", "onClick" to openPerssion), utsArrayOf(
              createElementVNode("text", utsMapOf("class" to "item-text"), "应用权限说明"),
              createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4"), toDisplayString("\ue601"))
            )),
            createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center ux-space-between", "onClick" to openOther), utsArrayOf(
              createElementVNode("text", utsMapOf("class" to "item-text"), "第三方信息共享清单"),
              createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4"), toDisplayString("\ue601"))
            )),
            createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center ux-space-between", "onClick" to openVipp), utsArrayOf(
              createElementVNode("text", utsMapOf("class" to "item-text"), "会员服务协议"),
              createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4"), toDisplayString("\ue601"))
            )),
            createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center ux-space-between"), utsArrayOf(
              createElementVNode("text", utsMapOf("class" to "item-text"), "算法名称："),
              createElementVNode("text", utsMapOf("class" to "item-text"), "豆包企业版大模型算法")
            )),
            createElementVNode("view", utsMapOf("class" to "item ux-flex ux-column ux-flex-wrap ux-justify-content-center"), utsArrayOf(
              createElementVNode("text", utsMapOf("class" to "item-text"), "备案编号："),
              createElementVNode("text", utsMapOf("class" to "item-text"), "网信算备11010882348901230065号")
            ))
          )),
          createElementVNode("view", utsMapOf("class" to "footer ux-flex ux-column ux-align-items-center ux-space-between"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "ux-flex ux-column ux-align-items-center ux-justify-content-center"), utsArrayOf(
              createElementVNode("text", utsMapOf("class" to "footer-text1"), "channel: " + toDisplayString(unref(vData).channel), 1),
              createElementVNode("text", utsMapOf("class" to "footer-text1"), "version: " + toDisplayString(unref(vData).version), 1)
            )),
            createElementVNode("view", utsMapOf("class" to "ux-flex ux-column ux-align-items-center ux-justify-content-center"), utsArrayOf(
              createElementVNode("text", utsMapOf("class" to "footer-text2"), toDisplayString(unref(vData).ban), 1),
              createElementVNode("text", utsMapOf("class" to "footer-text2"), toDisplayString(unref(vData).icp), 1)
            ))
          ))
        ))
      ), 64)
    }
  }
}
