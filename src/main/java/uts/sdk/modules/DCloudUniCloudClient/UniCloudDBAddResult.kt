/*
 * Holds the result of a single-document add: the new document id and optional request id.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudDBAddResult(
	// 本条数据的id
	@JsonNotNull
	open var id: String,

	// 请求id
	open var requestId: String? = null

) : UTSObject()
