/*
 * Singleton callback that takes a PrivacyChangeResult and does nothing with it.
 */
package uni.UNIFAC64FF

import uts.sdk.modules.DCloudUniPrivacy.PrivacyChangeResult

internal object GenPagesComponentPrivacyClosure2x1 : (PrivacyChangeResult) -> Unit {
    override fun invoke(callback: PrivacyChangeResult) {
    }
}
