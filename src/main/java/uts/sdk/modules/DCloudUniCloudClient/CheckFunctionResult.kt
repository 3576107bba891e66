/*
 * Turns a check-function reply into a target name. It returns "local" when code is numerically 0.
 * Encryption codes and SWITCH_TO_CLOUD return "cloud", and NETWORK_ERROR or any unknown code
 * throws a uniCloud error with the SYSTEM_ERROR code.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

internal class CheckFunctionResult(
  private val name: String,
)  : (UTSJSONObject) -> String {
    override fun invoke(res: UTSJSONObject): String {
        val errCode: Any? = res["code"]
        // A missing message becomes an empty string, but a non-null message that is not a String
        // makes this cast throw.
        var msg: String = (if (res["message"] == null) "" else res["message"]) as String
		// The comparison is numeric, so a code of 0 returns "local" whatever its number type.
		if (numberEquals(errCode, 0)) {
			return "local"
		}
		var errorStr = ""
		when (errCode) {
			"MODULE_ENCRYPTED" -> {
				errorStr = "此云函数（" + name + "）依赖加密公共模块不可本地调试，自动切换为云端已部署的云函数"
			}
			"FUNCTION_ENCRYPTED" -> {
				errorStr = "此云函数（" + name + "）已加密不可本地调试，自动切换为云端已部署的云函数"
			}
			"ACTION_ENCRYPTED" -> {
				// An empty server message falls back to the fixed text below.
				if (msg == "") {
					errorStr = "需要访问加密的uni-clientDB-action，自动切换为云端环境"
				} else {
					errorStr = msg
				}
			}
			"NETWORK_ERROR" -> {
				val errorMsg: String = "连接本地调试服务失败，请检查客户端是否和主机在同一局域网下"
				console.error(errorMsg)
				throw createUniCloudError(
					errMsg = errorMsg,
					code = ERROR_CODE["SYSTEM_ERROR"] as String
				)
			}
			"SWITCH_TO_CLOUD" -> {
				// Switches to cloud with no warning, because the empty errorStr skips the warning
				// below.
				errorStr = ""
			}
			else -> {
				errorStr = "检测本地调试服务出现错误：" + msg + "，请检查网络环境或重启客户端再试"
				console.error(errorStr)
				throw createUniCloudError(
					errMsg = errorStr,
					code = ERROR_CODE["SYSTEM_ERROR"] as String
				)
			}
		}
		if (errorStr != "") {
			console.warn(errorStr)
		}
		return "cloud"
    }
}
