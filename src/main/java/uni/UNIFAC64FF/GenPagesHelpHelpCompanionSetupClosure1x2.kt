/*
 * Builds the help page's virtual node tree each time it is invoked. The tree holds a header whose
 * slot receives back, a contact block whose link text calls openConnect, and a question area whose
 * touch handlers drive tab swiping. The tab strip is rendered from navItems with changeSelect. The
 * accordion list is rendered from the tag_info of help_detail at curIndex, so changing curIndex
 * switches which questions appear. Every callback arrives through the constructor, so the closure
 * keeps no state of its own beyond vData.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * Holds the shared page data and the handlers made elsewhere in setup, and wires each one into the
 * tree unchanged.
 */
class GenPagesHelpHelpCompanionSetupClosure1x2(
    private val vData: HelpData,
    private val openConnect: () -> Unit,
    private val onTouchStart: (UniTouchEvent) -> Unit,
    private val onTouchEnd: (UniTouchEvent) -> Unit,
    private val back: () -> Unit,
    private val changeSelect: (Number) -> Unit,
    private val open: (Number) -> Unit,
    private val close: (Number) -> Unit
) : () -> Any? {
    /**
     * Reads vData through unref on each call, so the tree reflects the current contact_info,
     * navItems and curIndex.
     */
    override fun invoke(): Any? {
        // Resolves the three components by tag name, giving each its generated class; the nodes
        // built below reference these results.
        val componentUxHeader = resolveEasyComponent("ux-header", genUniModulesUnixUiComponentsUxHeaderUxHeaderClass)
        val componentUxImage = resolveEasyComponent("ux-image", genUniModulesUnixUiComponentsUxImageUxImageClass)
        val componentUxAccordionCard = resolveEasyComponent("ux-accordion-card", genUniModulesUnixUiComponentsUxAccordionCardUxAccordionCardClass)
        // The numeric arguments are Vue patch flags. Flag 8, with the list naming style, marks
        // style as the image's dynamic prop. Flag 1 marks dynamic text and 256 marks the unkeyed
        // list fragments. Flag 32 sits on the element carrying the touch listeners, 4 on the
        // body's style, and 64 on this stable root fragment.
        return createElementVNode(Fragment, null, utsArrayOf(
            createVNode(componentUxHeader, utsMapOf(
                "statusBarBg" to "#FFFFFF",
                "background" to "#FFFFFF"
            ), utsMapOf(
                "default" to withSlotCtx(GenPagesHelpHelpCompanionSetupClosure1x2x1(back, vData)),
                "_" to 1
            )),
            createElementVNode("view", utsMapOf(
                "class" to "ux-relative ux-body ux-flex1 ux-column ux-align-items-center ux-space-between",
                "style" to normalizeStyle(utsMapOf(
                    "background-color" to "#F5F5F5"
                ))
            ), utsArrayOf(
                createElementVNode("view", utsMapOf(
                    "class" to "top ux-flex ux-row ux-align-items-center ux-justify-content-center"
                ), utsArrayOf(
                    createVNode(componentUxImage, utsMapOf(
                        "src" to "/static/help.png",
                        "width" to 176,
                        "height" to 176,
                        "style" to normalizeStyle(utsMapOf(
                            "background-color" to "rgba(0, 0, 0, 0)"
                        ))
                    ), null, 8 /* PROPS */, utsArrayOf(
                        "style"
                    )),
                    createElementVNode("view", utsMapOf(
                        "class" to "top-right ux-flex ux-column ux-align-items-center ux-justify-content-center"
                    ), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "top-right-text1"), "官方客服"),
                        createElementVNode("text", utsMapOf("class" to "top-right-text2"), toDisplayString(unref(vData).contact_info), 1 /* TEXT */),
                        createElementVNode("text", utsMapOf(
                            "class" to "top-right-text3",
                            "onClick" to openConnect
                        ), "联系我们")
                    ))
                )),
                createElementVNode("view", utsMapOf(
                    "class" to "bot ux-flex ux-column ux-align-items-center",
                    "onTouchstart" to onTouchStart,
                    "onTouchend" to onTouchEnd
                ), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "bot-title"), "常见问题"),
                    createElementVNode("view", utsMapOf(
                        "class" to "bot-tab ux-flex ux-row ux-space-between ux-align-items-center"
                    ), utsArrayOf(
                        createElementVNode(Fragment, null, RenderHelpers.renderList(unref(vData).navItems, GenPagesHelpHelpCompanionSetupClosure1x2x2(vData, changeSelect)), 256 /* UNKEYED_FRAGMENT */)
                    )),
                    createElementVNode(Fragment, null, RenderHelpers.renderList(unref(vData).help_detail.get(unref(vData).curIndex).tag_info, HelpQuestionItemRenderer(componentUxAccordionCard, open, close, vData)), 256 /* UNKEYED_FRAGMENT */)
                ), 32 /* NEED_HYDRATION */)
            ), 4 /* STYLE */)
        ), 64 /* STABLE_FRAGMENT */)
    }
}
