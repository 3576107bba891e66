/*
 * Per-item forEach callback that sets selectArr[i] to true when the item's record_id appears in
 * selectIds, and to false otherwise.
 */
package uni.UNIFAC64FF

internal class SelectItemUpdater(private val vData: RecordData): ((Record, Number) -> Unit) {
  override fun invoke(v: Record, i: Number) {
    val index = vData.selectIds.indexOf(v.record_id)
    vData.selectArr[i] = index != -1
  }
}
