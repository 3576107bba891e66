/*
 * Singleton handler that takes OnBackPressOptions and returns true on every call, whatever the
 * options hold.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.OnBackPressOptions

internal object GenPagesComponentPrivacyClosure3 : (OnBackPressOptions) -> Boolean {
    override fun invoke(options: OnBackPressOptions): Boolean {
        return true
    }
}
