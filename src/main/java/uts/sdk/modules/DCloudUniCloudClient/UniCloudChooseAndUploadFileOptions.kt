/*
 * Holds the options for choosing files and uploading them to the cloud. Only type is non-null and
 * marked required in JSON. The source, count, size, extension, compression, duration, camera and
 * crop settings may all be null. Two optional callbacks are held: one receives the chosen files as
 * a result object, the other receives per-file progress events.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import uts.sdk.modules.DCloudUniMedia.ChooseImageCropOptions

open class UniCloudChooseAndUploadFileOptions(
	sourceType: UTSArray<String>? = null,
	count: Number? = null,
	sizeType: UTSArray<String>? = null,
	extension: UTSArray<String>? = null,
	compressed: Boolean? = null,
	maxDuration: Number? = null,
	camera: String? = null,
	crop: ChooseImageCropOptions? = null,
	type: String,
	onChooseFile: ((UniCloudChooseAndUploadFileResult) -> Unit)? = null,
	onUploadProgress: ((UniCloudChooseAndUploadFileProgressEvent) -> Unit)? = null,
) : UTSObject() {
	open var sourceType: UTSArray<String>? = sourceType
	open var count: Number? = count
	open var sizeType: UTSArray<String>? = sizeType
	open var extension: UTSArray<String>? = extension
	open var compressed: Boolean? = compressed
	open var maxDuration: Number? = maxDuration
	open var camera: String? = camera
	/**
	 * The crop settings use the media module's ChooseImageCropOptions type.
	 */
	open var crop: ChooseImageCropOptions? = crop
	@JsonNotNull
	open var type: String = type
	open var onChooseFile: ((UniCloudChooseAndUploadFileResult) -> Unit)? = onChooseFile
	open var onUploadProgress: ((UniCloudChooseAndUploadFileProgressEvent) -> Unit)? = onUploadProgress
}
