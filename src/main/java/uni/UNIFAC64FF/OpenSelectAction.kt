/*
 * Binds one record to openSelect so a click handler can pass it later.
 */
package uni.UNIFAC64FF

class OpenSelectAction(private val openSelect: (item: Record) -> Unit, private val item: Record): Function0<Unit> {
    override fun invoke() {
        openSelect(item)
    }
}
