/*
 * Forwards upload progress events to a caller callback, translating each into a
 * UniCloudUploadProgress.
 */
package uts.sdk.modules.DCloudUniCloudClient

import uts.sdk.modules.DCloudUniNetwork.OnProgressUpdateResult

internal class UniCloudAlipayUploadProgressHandler : ((OnProgressUpdateResult) -> Unit) {
	/**
	 * The callback's return value is discarded.
	 */
	private var onUploadProgress: (UniCloudUploadProgress) -> Any?
	internal constructor(onUploadProgress: (UniCloudUploadProgress) -> Any?) : super() {
		this.onUploadProgress = onUploadProgress
	}
	override operator fun invoke(res: OnProgressUpdateResult) {
		// The arguments are bytes sent so far and total bytes expected, in that order.
		onUploadProgress(UniCloudUploadProgress(res.totalBytesSent, res.totalBytesExpectedToSend))
	}
}
