package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/** 自定义长按操作列表配置项 */
open class LongPressActionsOptions (
    /** 长按操作列表 */
	@JsonNotNull
	var itemList: UTSArray<String>,
    /** 操作项的文字颜色 */
	var itemColor: String? = null,
    /** 接口调用成功的回调函数 */
	var success: ((LongPressActionsSuccessData) -> Unit)? = null,
    /** 失败回调 */
	var fail: ((Any) -> Unit)? = null,
    /** 执行结束的回调函数 */
	var complete: ((Any) -> Unit)? = null
) : UTSObject() {
}
