/*
 * Carries a required name and optional JSON query as options for opening a UniCloud WebSocket
 * connection.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UniCloudConnectWebSocketOptions(
	@JsonNotNull
	open var name: String,

	open var query: UTSJSONObject? = null

) : UTSObject()
