/*
 * Handles a checkbox-group change by storing the checked ids in selectIds, refreshing each item's
 * selectArr flag and then recomputing allSelect.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.UniCheckboxGroupChangeEvent
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

internal class CheckboxChangeHandler(private val vData: RecordData): ((UniCheckboxGroupChangeEvent) -> Unit) {
  override fun invoke(e: UniCheckboxGroupChangeEvent) {
    console.log(e.detail.value)
    vData.selectIds = e.detail.value
    vData.list.forEach(SelectItemUpdater(vData))
    // Compares counts only: with 4 items and 4 checked ids, allSelect becomes true.
    vData.allSelect = numberEquals(vData.selectIds.length, vData.list.length)
  }
}
