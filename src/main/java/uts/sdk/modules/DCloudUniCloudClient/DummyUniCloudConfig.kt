package uts.sdk.modules.DCloudUniCloudClient

open class DummyUniCloudConfig(
        isDev: Boolean,
        spaceList: String
) : InternalUniCloudConfig() {
    override var debuggerInfo: String? = null

    override var isDev: Boolean

    override var secureNetworkConfig: String? = null

    override var secureNetworkEnable: Boolean

    override var spaceList: String

    init {
        this.isDev = isDev
        this.spaceList = spaceList
        // Secure network is always off, and debuggerInfo and secureNetworkConfig stay null.
        this.secureNetworkEnable = false
    }

}
