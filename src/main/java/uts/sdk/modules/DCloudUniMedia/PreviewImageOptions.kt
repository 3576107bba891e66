package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/** 全屏预览图片参数 */
open class PreviewImageOptions (
    /** 当前显示图片的链接 */
	var current: Any? = null,
    /** 需要预览的图片链接列表 */
	@JsonNotNull
	var urls: UTSArray<String>,
    /** 是否显示长按图片菜单 */
	var showmenu: Boolean? = null,
    /** 指示器样式 */
	var indicator: String? = null,
    /** 是否循环预览 */
	var loop: Boolean? = null,
    /** 接口调用成功的回调函数 */
	var success: ((PreviewImageSuccess) -> Unit)? = null,
    /** 失败回调 */
	var fail: ((IMediaError) -> Unit)? = null,
    /** 执行结束的回调函数 */
	var complete: ((Any) -> Unit)? = null
) : UTSObject() {
}
