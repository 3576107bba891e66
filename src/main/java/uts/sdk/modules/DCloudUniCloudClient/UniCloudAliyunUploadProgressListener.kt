/*
 * Passes each upload progress event to the caller's callback as a progress object built from bytes
 * sent and total bytes expected.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.OnProgressUpdateResult

internal class UniCloudAliyunUploadProgressListener (
	private val onUploadProgress: (progress: UniCloudUploadProgress) -> Any?
) : Function1<OnProgressUpdateResult, Unit> {
	override fun invoke(res: OnProgressUpdateResult): Unit {
		onUploadProgress(UniCloudUploadProgress(res.totalBytesSent, res.totalBytesExpectedToSend));
	}
}
