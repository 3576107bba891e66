package uts.sdk.modules.DCloudUniPush

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 获取cid接口调用成功返回参数列表
 */
open class GetPushClientIdSuccess (
	/**
	 * 消息推送clientID
	 */
	@JsonNotNull
	var cid: String,
	/**
	 * 接口调用结果
	 */
	@JsonNotNull
	var errMsg: String,
): UTSObject() {
}
