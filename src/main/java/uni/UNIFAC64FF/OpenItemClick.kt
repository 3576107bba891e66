/*
 * Binds one item to openItem, so a card's click passes that item.
 */
package uni.UNIFAC64FF

internal class OpenItemClick(
    private val openItem: (ItemData) -> Unit,
    private val i: ItemData
) : () -> Unit {
    override fun invoke() {
        openItem(i)
    }
}
