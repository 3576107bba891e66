/*
 * Handles a successful image choice. It builds an empty result, adds one item per temp path
 * through ChooseImagePathCollector, and then resolves with the normalized result.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray

import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess

internal class ChooseImageResolver(private val resolve: (res: UniCloudChooseAndUploadFileResult) -> Unit) : (ChooseImageSuccess) -> Unit {
	override fun invoke(res: ChooseImageSuccess) {
		val result = CommonChooseResult(UTSArray())
		res.tempFilePaths.forEach(ChooseImagePathCollector(result))
		resolve(normalizeChooseFileResult(result))
	}
}
