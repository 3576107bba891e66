/*
 * Singleton callback that returns to the previous page with no options.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.navigateBack

internal object NavigateBackAction: (() -> Unit) {
  override fun invoke() {
    navigateBack(null)
  }
}
