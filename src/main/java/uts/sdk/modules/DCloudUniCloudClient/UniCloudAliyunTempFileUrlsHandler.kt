/*
 * Resolves at once with one result item per file ID, each using the ID as its URL. It makes no
 * network call and never rejects.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray

internal class UniCloudAliyunTempFileUrlsHandler (
	private val fileList: UTSArray<String>
) : Function2<(result: UniCloudGetTempFileURLResult) -> Any, (err: Any?) -> Unit, Unit> {
	override fun invoke(resolve: (result: UniCloudGetTempFileURLResult) -> Any, _reject: (err: Any?) -> Unit): Unit {
		resolve(UniCloudGetTempFileURLResult(fileList = fileList.map<UniCloudGetTempFileURLResultItem>(UniCloudAliyunTempFileUrlMapper)));
	}
}
