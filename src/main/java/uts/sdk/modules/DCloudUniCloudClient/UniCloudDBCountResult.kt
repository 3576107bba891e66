/*
 * Holds the result of a count query: the total number of matching records and an optional request
 * id.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudDBCountResult(
	// 数据总条数
	@JsonNotNull
	open var total: Number,

	// 请求id
	open var requestId: String? = null

) : UTSObject()
