package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/** 选择媒体参数 */
open class ChooseMediaOptions (
    /** 最大可选择文件数量 */
	var count: Number? = null,
    /** 媒体类型 */
	var mediaType: UTSArray<String>? = null,
    /** 发源类型 */
	var sourceType: UTSArray<String>? = null,
    /** 大小类型 */
	var sizeType: UTSArray<String>? = null,
    /** 最大可选择时间长度 */
	var maxDuration: Number? = null,
    /** 摄像头类型 */
	var camera: String? = null,
    /** 接口调用成功的回调函数 */
	var success: ((ChooseMediaSuccess) -> Unit)? = null,
    /** 失败回调 */
	var fail: ((IMediaError) -> Unit)? = null,
    /** 执行结束的回调函数 */
	var complete: ((Any) -> Unit)? = null
) : UTSObject() {
}
