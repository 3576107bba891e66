/*
 * Supplies fixed uniCloud client settings: development mode and secure networking are off, and
 * there is no debugger info. spaceList is a JSON array string that describes one aliyun space with
 * its credentials and endpoint.
 */
package uni.UNIFAC64FF

open class UniCloudConfig : uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudConfig {
	override var debuggerInfo: String? = null
	override var isDev: Boolean = false
	override var secureNetworkEnable: Boolean = false
	override var spaceList: String = "[{\"provider\":\"aliyun\",\"spaceName\":\"ai-demo\",\"spaceId\":\"YOUR_SPACE_ID\",\"clientSecret\":\"YOUR_CLIENT_SECRET\",\"endpoint\":\"https://api.next.bspapp.com\"}]"
	override var secureNetworkConfig: String? = ""

	constructor(){
	}
}
