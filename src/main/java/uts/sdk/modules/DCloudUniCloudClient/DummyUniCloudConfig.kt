/*
 * An InternalUniCloudConfig that keeps the given isDev flag and spaceList, with no debugger info
 * and secure networking switched off.
 */
package uts.sdk.modules.DCloudUniCloudClient

open class DummyUniCloudConfig(
        isDev: Boolean,
        spaceList: String
) : InternalUniCloudConfig() {
    override var debuggerInfo: String? = null

    override var isDev: Boolean = isDev

    override var secureNetworkConfig: String? = null

    override var secureNetworkEnable: Boolean = false

    override var spaceList: String = spaceList

}
