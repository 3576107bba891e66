/*
 * Declares only the option and result types for compressing a video, plus its error subject; the
 * result carries the new temporary file path and its size in kB.
 */
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/** 压缩视频参数 */
open class CompressVideoOptions (
	/** 视频文件路径 */
	@JsonNotNull
	var src: String,
	var success: ((CompressVideoSuccess) -> Unit)? = null,
	var fail: ((IMediaError) -> Unit)? = null,
	var complete: ((Any) -> Unit)? = null
) : UTSObject() {
}

/** 压缩视频成功回调 */
open class CompressVideoSuccess (
	/** 压缩后的临时文件地址 */
	@JsonNotNull
	var tempFilePath: String,
	/** 压缩后的大小，单位 kB */
	@JsonNotNull
	var size: Number
) : UTSObject() {
}

val uniError_CompressVideo = "uni-compressVideo"
