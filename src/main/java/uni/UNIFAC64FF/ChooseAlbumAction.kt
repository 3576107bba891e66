/*
 * Zero-argument handler that forwards the fixed type "album" to chooseImgByType.
 */
package uni.UNIFAC64FF

internal class ChooseAlbumAction(private val chooseImgByType: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        this.chooseImgByType("album")
    }
}
