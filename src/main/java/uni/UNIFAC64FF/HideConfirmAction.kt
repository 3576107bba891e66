/*
 * Cancel handler for the confirm popup; clearing showConfirm hides it.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.unref

internal class HideConfirmAction(private val vData: RecordData): (() -> Unit) {
  override fun invoke() {
    unref(vData).showConfirm = false
  }
}
