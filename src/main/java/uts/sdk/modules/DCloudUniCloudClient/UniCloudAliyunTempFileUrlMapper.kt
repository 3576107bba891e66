/*
 * Maps each file ID to a result item whose temporary URL is the ID itself.
 */
package uts.sdk.modules.DCloudUniCloudClient

internal object UniCloudAliyunTempFileUrlMapper : Function1<String, UniCloudGetTempFileURLResultItem> {
	override fun invoke(item: String): UniCloudGetTempFileURLResultItem {
		return UniCloudGetTempFileURLResultItem(fileID = item, tempFileURL = item);
	}
}
