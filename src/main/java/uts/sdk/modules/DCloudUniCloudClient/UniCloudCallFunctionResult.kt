/*
 * Holds a cloud function call result: a typed result, marked required in JSON, and an optional
 * request id.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudCallFunctionResult<T>(
	result: T,
	requestId: String? = null,
) : UTSObject() {
	@JsonNotNull
	open var result: T = result
	open var requestId: String? = requestId
}
