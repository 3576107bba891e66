/*
 * Maps a tab record to its tag string, ignoring the index argument.
 */
package uni.UNIFAC64FF

object GenPagesHelpHelpCompanionSetupGenInitFnClosure1x1x2 : (HelpTabData, Number) -> String {
    override fun invoke(v: HelpTabData, i: Number): String {
        return v.tag
    }
}
