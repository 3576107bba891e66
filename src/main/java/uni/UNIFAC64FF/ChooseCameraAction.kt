/*
 * Zero-argument handler that forwards the fixed type "camera" to chooseImgByType.
 */
package uni.UNIFAC64FF

internal class ChooseCameraAction(private val chooseImgByType: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        this.chooseImgByType("camera")
    }
}
