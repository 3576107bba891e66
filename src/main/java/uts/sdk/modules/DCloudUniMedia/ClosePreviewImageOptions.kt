package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.UTSObject

/** 收起全屏图片参数 */
open class ClosePreviewImageOptions (
    /** 接口调用成功的回调函数 */
	var success: ((ClosePreviewImageSuccess) -> Unit)? = null,
    /** 失败回调 */
	var fail: ((IMediaError) -> Unit)? = null,
    /** 执行结束的回调函数 */
	var complete: ((Any) -> Unit)? = null
) : UTSObject() {
}
