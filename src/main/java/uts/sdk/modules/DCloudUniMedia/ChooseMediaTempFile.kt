package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/** 媒体信息 */
open class ChooseMediaTempFile (
    /** 本地临时文件路径 */
	@JsonNotNull
	var tempFilePath: String,
    /** 文件类型 */
	@JsonNotNull
	var fileType: String,
    /** 文件大小 */
	@JsonNotNull
	var size: Number,
    /** 视频的时间长度 */
	var duration: Number? = null,
    /** 视频的高度 */
	var height: Number? = null,
    /** 视频的宽度 */
	var width: Number? = null,
    /** 视频的封面图 */
	var thumbTempFilePath: String? = null
) : UTSObject() {
}
