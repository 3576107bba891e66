/*
 * Singleton Boolean callback whose invoke ignores the value and does nothing.
 */
package uts.sdk.modules.DCloudUniVideo

internal object VideoComponentNoOpListener : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {

    }
}
