/*
 * Fixes an index so that calling this runs open with that index.
 */
package uni.UNIFAC64FF

internal class GenPagesHelpHelpCompanionSetupClosure1x2x3x1(
    private val open: (index: Number) -> Unit,
    private val index: Number
) : Function0<Unit> {
    override fun invoke() {
        open(index)
    }
}
