/*
 * Relays the outcome of a pre-login request from the GY SDK to the caller's options callbacks. A
 * successful response becomes a UniVerifyManagerPreLoginSuccess holding the phone number from the
 * JSON message, an operator slogan, and the privacy name and link, and it is also saved in
 * preLoginData. An unsuccessful or failed response is wrapped as a UniVerifyManagerPreLoginFail
 * whose cause holds the response fields as JSON. In every case complete runs after success or
 * fail.
 */
package uts.sdk.modules.DCloudUniVerify

import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack

import io.dcloud.uniapp.SourceError
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject

class PreLoginCallback(private val options: UniVerifyManagerPreLoginOptions): GyCallBack {
	override fun onSuccess(res: GYResponse) {
		if (res.isSuccess) {
			val preLoginResult = GYManager.getInstance().getPreLoginResult();
			// An unrecognised operator code gives an empty slogan.
			val slogan = when (preLoginResult.operator) {
				"CM" -> "中国移动提供认证服务"
				"CT" -> "天翼账号提供认证服务"
				"CU" -> "认证服务由联通统一认证提供"
				else -> ""
			}
			val msg = res.msg
			val msgObject : UTSJSONObject? = JSON.parseObject(msg)
			// Stays empty when msgObject is null, and a missing number key is turned back into an
			// empty string below.
			var phoneNumber: String? = ""
			if (msgObject != null) {
				phoneNumber = msgObject.getString("number")
			}
			val result = UniVerifyManagerPreLoginSuccess(
				phoneNumber ?: "",
				slogan,
				preLoginResult.privacyName,
				preLoginResult.privacyUrl
			)
			preLoginData = result
			options.success?.invoke(result);
			options.complete?.invoke(result);
		} else {
			var response = UniVerifyManagerInternalResponse(
				gyuid = res.gyuid,
				code = res.code,
				msg = res.msg,
				operator = res.operator,
				isSuccess = res.isSuccess
			)
			var fail : UniVerifyManagerPreLoginFail = UniVerifyManagerPreLoginFailImpl(
				errCode = res.code,
				errMsg = null,
				cause = SourceError(
					JSON.stringify(response)!!,
					UniverifyManagerImplPreLoginOnSuccessFailClosure1x1(res)
				),
			)
			options.fail?.invoke(fail);
			options.complete?.invoke(fail);
		}
	}
	override fun onFailed(res: GYResponse) {
		var response = UniVerifyManagerInternalResponse(
			gyuid = res.gyuid,
			code = res.code,
			msg = res.msg,
			operator = res.operator,
			isSuccess = res.isSuccess
		)
		var fail : UniVerifyManagerPreLoginFail = UniVerifyManagerPreLoginFailImpl(
			errCode = res.code,
			errMsg = null,
			cause = SourceError(
				JSON.stringify(response)!!,
				UniverifyManagerImplPreLoginOnFailedFailClosure1x1(res)
			),
		)
		options.fail?.invoke(fail);
		options.complete?.invoke(fail);
	}
}
