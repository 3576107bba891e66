/*
 * Delete-button handler: with no ids selected it shows a bottom toast asking to choose images
 * first; otherwise it sets showConfirm to open the confirmation popup.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class DeleteConfirmAction(private val vData: RecordData): (() -> Unit) {
  override fun invoke() {
    if (numberEquals(vData.selectIds.length, 0)) {
      showToast(ShowToastOptions(
        title = "请先选择图片",
        position = "bottom"
      ))
      return
    }
    vData.showConfirm = true
  }
}
