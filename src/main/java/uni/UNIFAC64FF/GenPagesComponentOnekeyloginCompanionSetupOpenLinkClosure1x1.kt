/*
 * Opens the link stored in the login data and passes its privacy name along.
 */
package uni.UNIFAC64FF

internal class GenPagesComponentOnekeyloginCompanionSetupOpenLinkClosure1x1(private val vData: LoginData) : () -> Unit {
    override fun invoke() {
        openUrl(vData.link, vData.privacyName);
    }
}
