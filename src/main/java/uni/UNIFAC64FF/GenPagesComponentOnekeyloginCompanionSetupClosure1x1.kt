/*
 * Fills the shared login state from the page-load options, using an empty string for any missing
 * key.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.OnLoadOptions

internal class GenPagesComponentOnekeyloginCompanionSetupClosure1x1(private val vData: LoginData): (OnLoadOptions) -> Unit {
    override fun invoke(options: OnLoadOptions): Unit {
        vData.phone = options["phone"] ?: ""
        vData.slogan = options["slogan"] ?: ""
        vData.privacyName = options["privacyName"] ?: ""
        // The option is read as privacyUrl but stored in the link field.
        vData.link = options["privacyUrl"] ?: ""
    }
}
