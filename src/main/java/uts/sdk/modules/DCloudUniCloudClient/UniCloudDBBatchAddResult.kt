/*
 * Holds the result of a batch insert: the inserted ids, the inserted count, and an optional
 * request id.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class UniCloudDBBatchAddResult(
	// 本次插入的数据ids
	@JsonNotNull
	open var ids: UTSArray<String>,

	// 本次插入数据的总条数
	@JsonNotNull
	open var inserted: Number,

	// 请求id
	open var requestId: String? = null

) : UTSObject()
