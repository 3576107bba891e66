package uts.sdk.modules.DCloudUniPush

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSObject

/**
 * 获取cid的参数列表
 */
open class GetPushClientIdOptions (
	/**
	 * 接口调用成功的回调函数
	 */
	var success: ((res: GetPushClientIdSuccess) -> Unit)? = null,
	/**
	 * 接口调用失败的回调函数
	 */
	var fail: ((error: UniError) -> Unit)? = null,
	/**
	 * 接口调用结束的回调函数（调用成功、失败都会执行）
	 */
	var complete: ((any: Any) -> Unit)? = null,
): UTSObject() {
}
