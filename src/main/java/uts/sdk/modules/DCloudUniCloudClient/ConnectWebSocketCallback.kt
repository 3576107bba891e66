/*
 * A callback that accepts any single argument and ignores it.
 */
package uts.sdk.modules.DCloudUniCloudClient

internal object ConnectWebSocketCallback : (Any) -> Unit {
  override fun invoke(unused: Any) { }
}
