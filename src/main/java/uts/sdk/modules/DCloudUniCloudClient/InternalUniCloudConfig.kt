/*
 * Declares abstract config fields for debugging, secure networking, the space list and dev mode.
 */
package uts.sdk.modules.DCloudUniCloudClient

abstract class InternalUniCloudConfig {
	abstract var debuggerInfo: String?
	abstract var secureNetworkConfig: String?
	abstract var secureNetworkEnable: Boolean
	abstract var spaceList: String
	abstract var isDev: Boolean
}
