/*
 * Marks question idx as expanded by writing true into showIndex.
 */
package uni.UNIFAC64FF

class GenPagesHelpHelpCompanionSetupOpenClosure1x1(
    private val vData: HelpData
) : (Number) -> Unit {
    override fun invoke(idx: Number) {
        vData.showIndex.set(idx, true)
    }
}
