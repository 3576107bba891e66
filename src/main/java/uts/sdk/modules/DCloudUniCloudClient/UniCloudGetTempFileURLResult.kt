/*
 * Holds the required list of UniCloudGetTempFileURLResultItem entries, each pairing a fileID with
 * a tempFileURL.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class UniCloudGetTempFileURLResult(
	@JsonNotNull
	open var fileList : UTSArray<UniCloudGetTempFileURLResultItem>
) : UTSObject() {}
