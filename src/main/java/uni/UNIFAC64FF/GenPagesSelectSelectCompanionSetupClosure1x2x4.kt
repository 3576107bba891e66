/*
 * Zero-argument handler that calls share with the integer value of ShareType.WX.
 */
package uni.UNIFAC64FF

internal class GenPagesSelectSelectCompanionSetupClosure1x2x4(private val share: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        this.share(ShareType.WX.value)
    }
}
