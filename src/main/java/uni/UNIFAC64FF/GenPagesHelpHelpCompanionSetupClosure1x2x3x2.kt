/*
 * Fixes an index so that calling this runs close with that index.
 */
package uni.UNIFAC64FF

internal class GenPagesHelpHelpCompanionSetupClosure1x2x3x2(
    private val close: (index: Number) -> Unit,
    private val index: Number
) : Function0<Unit> {
    override fun invoke() {
        close(index)
    }
}
