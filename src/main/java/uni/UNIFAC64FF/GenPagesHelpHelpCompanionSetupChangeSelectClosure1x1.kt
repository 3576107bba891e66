/*
 * Switches the help list to another tab, growing showIndex with closed entries before curIndex
 * moves.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals

class GenPagesHelpHelpCompanionSetupChangeSelectClosure1x1(
    private val vData: HelpData
) : (Number) -> Unit {
    override fun invoke(index: Number) {
        // Choosing the tab already shown returns early, so nothing is appended. For example,
        // moving to index 1 when that tab has three questions appends three false values.
        if (numberEquals(index, vData.curIndex)) {
            return
        }
        // append a closed entry for every question of the selected tab
        run {
			var i: Number = 0
		while(i < vData.help_detail.get(index).tag_info.length){run {
                vData.showIndex.push(false)
            }
i++
}}
        vData.showIndex = vData.showIndex
        vData.curIndex = index
    }
}
