/*
 * Renders one question of the current tab as an accordion card and serves as the renderList
 * callback.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

class HelpQuestionItemRenderer(
    private val componentUxAccordionCard: Any?,
    private val open: (Number) -> Unit,
    private val close: (Number) -> Unit,
    private val vData: HelpData
) : (HelpQuestion, Number, Number?, Any?) -> Any? {
    override fun invoke(item: HelpQuestion, index: Number, number: Number?, o: Any?): Any? {
        // Cards start collapsed. Their open and close events call open or close with this
        // question's index, which keeps showIndex in step. Flag 1032 is PROPS 8 plus DYNAMIC_SLOTS
        // 1024, and the two event props are listed because fresh closures are made on each render.
        return createVNode(componentUxAccordionCard, utsMapOf(
            "class" to "list",
            "styles" to "background:#FFFFFF;width:652rpx;",
            "status" to false,
            "onOpen" to GenPagesHelpHelpCompanionSetupClosure1x2x3x1(open, index),
            "onClose" to GenPagesHelpHelpCompanionSetupClosure1x2x3x2(close, index)
        ), utsMapOf(
            "title" to withSlotCtx(GenPagesHelpHelpCompanionSetupClosure1x2x3x3(item, vData, index)),
            "body" to withSlotCtx(GenPagesHelpHelpCompanionSetupClosure1x2x3x4(item)),
            "_" to 2
        ), 1032 /* PROPS, DYNAMIC_SLOTS */, utsArrayOf(
            "onOpen", "onClose"
        ))
    }
}
