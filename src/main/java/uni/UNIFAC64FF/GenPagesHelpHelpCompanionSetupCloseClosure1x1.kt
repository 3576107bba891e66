/*
 * Marks question idx as collapsed by writing false into showIndex.
 */
package uni.UNIFAC64FF

class GenPagesHelpHelpCompanionSetupCloseClosure1x1(
    private val vData: HelpData
) : (Number) -> Unit {
    override fun invoke(idx: Number) {
        vData.showIndex.set(idx, false)
    }
}
