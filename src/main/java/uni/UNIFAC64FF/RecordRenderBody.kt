/*
 * Builds the record page's vnode tree from RecordData on each render: a header, a tip line, an
 * empty-state image, the checkbox list, a select-all and delete bar, and a confirm popup. It holds
 * no state of its own; the handlers passed in mutate vData, and the next render reflects that.
 * Deletion takes two steps: deleteConfirm opens the popup through showConfirm, then the popup's
 * confirm calls deleteImg while cancel runs HideConfirmAction.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.UniCheckboxGroupChangeEvent
import io.dcloud.uniapp.vue.ComputedRefImpl
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.reflect.KFunction

internal class RecordRenderBody(
  private val vData: RecordData,
  private val checkboxChange: (e: UniCheckboxGroupChangeEvent) -> Unit,
  private val selectAll: () -> Unit,
  private val deleteConfirm: () -> Unit,
  private val deleteImg: KFunction<UTSPromise<Unit>>,
  private val back: () -> Unit,
  private val changeSelect: () -> Unit,
  private val statusTxt: ComputedRefImpl<(status: Number) -> String>,
  private val openSelect: (process: Record) -> Unit
): (() -> Any?) {
  /**
   * The bottom bar is toggled by vShow on isSelect, so it stays mounted and is only hidden. Its
   * checkbox mirrors allSelect and calls selectAll, and its delete text calls deleteConfirm.
   */
  override fun invoke(): Any? {
    val _component_ux_header = resolveEasyComponent("ux-header", GenUniModulesUnixUiComponentsUxHeaderUxHeaderClass);
    val _component_ux_image = resolveEasyComponent("ux-image", GenUniModulesUnixUiComponentsUxImageUxImageClass);
    // This one checkbox component serves both the select-all box and, through CheckboxGroupSlot,
    // every list item.
    val _component_checkbox = resolveComponent("checkbox")
    val _component_checkbox_group = resolveComponent("checkbox-group")
    // The root scroll-view fills the available space. The header's slot is rendered by HeaderBar
    // with back, vData and changeSelect, and the checkbox-group routes changes to checkboxChange,
    // which updates selectIds and allSelect.
    return createElementVNode("scroll-view", utsMapOf("style" to normalizeStyle(utsMapOf("flex" to "1"))), utsArrayOf(
      createVNode(_component_ux_header, utsMapOf("statusBarBg" to "#FFFFFF", "background" to "#FFFFFF"), utsMapOf("default" to withSlotCtx(HeaderBar(back, vData, changeSelect)), "_" to 1)),
      createElementVNode("view", utsMapOf("class" to "ux-relative ux-body ux-flex1 ux-column ux-align-items-center", "style" to normalizeStyle(utsMapOf("background-color" to "#F5F5F5"))), utsArrayOf(
        createElementVNode("text", utsMapOf("class" to "record-tips"), "生成记录在云端仅保存30天，请及时下载保存"),
        if (numberEquals(unref(vData).list.length, 0)) {
          // Rendered only when the list length is 0; the trailing array names the props that are
          // patched on re-render.
          createVNode(_component_ux_image, utsMapOf("key" to 0, "class" to "record-no", "src" to "/static/nothing.png", "width" to 276, "height" to 332, "style" to normalizeStyle(utsMapOf("background-color" to "rgba(0, 0, 0, 0)"))), null, 8, utsArrayOf(
            "style"
          ))
        } else {
          // Otherwise a comment node holds this position, so the sibling children keep their
          // indices.
          createCommentVNode("v-if", true)
        },
        createVNode(_component_checkbox_group, utsMapOf("name" to "xxxx", "onChange" to checkboxChange), utsMapOf("default" to withSlotCtx(CheckboxGroupSlot(vData, statusTxt, _component_checkbox, openSelect)), "_" to 1)),
        withDirectives(createElementVNode("view", utsMapOf("class" to "bot ux-flex ux-row ux-space-between ux-align-items-center"), utsArrayOf(
          createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center"), utsArrayOf(
            createVNode(_component_checkbox, utsMapOf("onClick" to selectAll, "checked" to unref(vData).allSelect, "backgroundColor" to "rgba(0,0,0,0.3)", "borderColor" to "rgba(176,176,176,1)", "activeBackgroundColor" to "rgb(165,161,251)", "activeBorderColor" to "rgb(165,161,251)", "foreColor" to "#FFFFFF", "style" to normalizeStyle(utsMapOf("transform" to "scale(1)"))), null, 8, utsArrayOf(
              "checked", "style"
            )),
            createElementVNode("text", utsMapOf("style" to normalizeStyle(utsMapOf("margin-left" to "10rpx", "font-size" to "32rpx", "color" to "#333333"))), "全选", 4)
          )),
          createElementVNode("text", utsMapOf("class" to "record-btn", "onClick" to deleteConfirm), "删除")
        ), 512), utsArrayOf(
          utsArrayOf(
            vShow,
            unref(vData).isSelect
          )
        ))
      ), 4),
      createVNode(unref(GenPagesComponentCommonPopupClass), utsMapOf("show" to unref(vData).showConfirm, "onCancel" to HideConfirmAction(vData), "onConfirm" to deleteImg, "desc" to "是否确认删除？删除后将无法恢复", "showCancel" to true), null, 8, utsArrayOf(
        "show", "onCancel"
      ))
    ), 4);
  
  }

}
