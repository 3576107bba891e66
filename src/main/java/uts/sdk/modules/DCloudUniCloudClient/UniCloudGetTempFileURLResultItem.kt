/*
 * One result entry that pairs a fileID with a tempFileURL, both marked @JsonNotNull.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudGetTempFileURLResultItem(
	@JsonNotNull
	open var fileID : String,
	@JsonNotNull
	open var tempFileURL : String,
) : UTSObject() {}
