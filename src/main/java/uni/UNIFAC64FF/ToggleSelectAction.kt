/*
 * Flips isSelect, which shows or hides the bottom select-all and delete bar.
 */
package uni.UNIFAC64FF

internal class ToggleSelectAction(private val vData: RecordData): (() -> Unit) {
  override fun invoke() {
    vData.isSelect = !vData.isSelect
  }
}
