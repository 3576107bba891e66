/*
 * Wraps a required list of file strings as a UTSObject, marked @JsonNotNull.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class UniCloudGetTempFileURLOptions(
	@JsonNotNull
	open var fileList : UTSArray<String>
) : UTSObject() {}
