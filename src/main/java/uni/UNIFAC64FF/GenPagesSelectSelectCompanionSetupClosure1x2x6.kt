/*
 * Zero-argument handler that calls share with the integer value of ShareType.MORE.
 */
package uni.UNIFAC64FF

internal class GenPagesSelectSelectCompanionSetupClosure1x2x6(private val share: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        this.share(ShareType.MORE.value)
    }
}
