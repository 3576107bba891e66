/*
 * Passes any rejection value on to reject unchanged.
 */
package uts.sdk.modules.DCloudUniCloudClient

internal class RejectForwarder(private val reject: (message: Any?) -> Unit) : (Any?) -> Unit {
	override fun invoke(err: Any?) {
		reject(err)
	}
}
