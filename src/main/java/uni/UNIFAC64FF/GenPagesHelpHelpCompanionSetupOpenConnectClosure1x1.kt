/*
 * Handles the contact link by passing vData.contact and a fixed label to openUrl.
 */
package uni.UNIFAC64FF

class GenPagesHelpHelpCompanionSetupOpenConnectClosure1x1(
    private val vData: HelpData
) : () -> Unit {
    override fun invoke() {
        openUrl(vData.contact, "客服")
    }
}
