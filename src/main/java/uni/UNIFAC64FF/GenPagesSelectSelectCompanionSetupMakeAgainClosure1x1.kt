/*
 * Forwards to genMakeAgainFn with the captured SelectData, adding no logic of its own.
 */
package uni.UNIFAC64FF

class GenPagesSelectSelectCompanionSetupMakeAgainClosure1x1(
	private val vData: SelectData,
) : () -> Unit {
    override fun invoke() {
        genMakeAgainFn(vData)
	}
}
