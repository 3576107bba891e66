/*
 * Handles a successful video choice by wrapping its single temp file path in a one-item result,
 * then resolving with the normalized form of that result.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.utsArrayOf

import uts.sdk.modules.DCloudUniMedia.ChooseVideoSuccess

internal class ChooseVideoResolver(private val resolve: (res: UniCloudChooseAndUploadFileResult) -> Unit) : (ChooseVideoSuccess) -> Unit {
	override fun invoke(res: ChooseVideoSuccess) {
		val result = CommonChooseResult(
			utsArrayOf<CommonChooseFileItem>(
				CommonChooseFileItem(path = res.tempFilePath)
			)
		);
		resolve(normalizeChooseFileResult(result))
	}
}
