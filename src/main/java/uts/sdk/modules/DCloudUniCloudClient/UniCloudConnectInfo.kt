/*
 * Holds a connection type (required in JSON) and optional local server details for a UniCloud
 * connection.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

internal open class UniCloudConnectInfo(
	@JsonNotNull
	open var type: String,

	open var server: UniCloudLocalServerInfo? = null

) : UTSObject()
