/*
 * Renders one tab label per call. Every label gets bot-tab-item, and it also gets bot-tab-select
 * when vData.curIndex equals this label's index. A click sends that index to changeSelect.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

internal class GenPagesHelpHelpCompanionSetupClosure1x2x2(
    private val vData: HelpData,
    private val changeSelect: (index: Number) -> Unit
) : (String, Number, Number?, Any?) -> Any {
    override fun invoke(item: String, index: Number, number: Number?, o: Any?): Any {
        // The click handler is a new lambda on every render. This is why the node is flagged PROPS
        // and lists onClick as its dynamic prop.
        return createElementVNode("text", utsMapOf("class" to normalizeClass(utsArrayOf("bot-tab-item", utsMapOf("bot-tab-select" to numberEquals(unref(vData).curIndex, index)))), "onClick" to fun(){
            changeSelect(index)
        }
        ), toDisplayString(item), 11 /* TEXT, CLASS, PROPS */, utsArrayOf(
            "onClick"
        ))
    }
}
