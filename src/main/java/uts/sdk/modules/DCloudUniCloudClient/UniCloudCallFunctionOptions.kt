/*
 * Holds the options for a cloud function call: a name, marked required in JSON, and optional data.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UniCloudCallFunctionOptions(
	name: String,
	data: UTSJSONObject? = null,
) : UTSObject() {
	@JsonNotNull
	open var name: String = name
	open var data: UTSJSONObject? = data
}
