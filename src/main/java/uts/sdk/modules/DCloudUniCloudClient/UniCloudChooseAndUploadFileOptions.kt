package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import uts.sdk.modules.DCloudUniMedia.ChooseImageCropOptions

/**
 * Holds the options for choosing and uploading files. Type is the only required field, and every
 * other null field falls back to the picker's own default.
 */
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
	open var sourceType: UTSArray<String>?
	open var count: Number?
	open var sizeType: UTSArray<String>?
	open var extension: UTSArray<String>?
	open var compressed: Boolean?
	open var maxDuration: Number?
	open var camera: String?
	open var crop: ChooseImageCropOptions?
	@JsonNotNull
	open var type: String
	/**
	 * Both callbacks are optional. onChooseFile receives the selection, and onUploadProgress
	 * receives per-file events.
	 */
	open var onChooseFile: ((UniCloudChooseAndUploadFileResult) -> Unit)?
	open var onUploadProgress: ((UniCloudChooseAndUploadFileProgressEvent) -> Unit)?

	init {
		this.sourceType = sourceType
		this.count = count
		this.sizeType = sizeType
		this.extension = extension
		this.compressed = compressed
		this.maxDuration = maxDuration
		this.camera = camera
		this.crop = crop
		this.type = type
		this.onChooseFile = onChooseFile
		this.onUploadProgress = onUploadProgress
	}
}
