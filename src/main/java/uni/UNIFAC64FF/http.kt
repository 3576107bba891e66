/*
 * Provides a companion object that encrypts network requests and sends users to a login page when
 * no phone is bound. get first awaits init, so setCommonParam has run before commonParam is
 * attached under "payload". It then AES-CBC encrypts the JSON with the shared key and iv, sends it
 * as a GET and decrypts the string reply. post and upload hand off to postRequest and
 * uploadRequest. checkLogin reuses one lazily created verify manager.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.getUniverifyManager
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.request
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerPreLoginOptions
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerPreLoginSuccess
import uts.sdk.modules.DCloudUniVerify.UniverifyManager
import uts.sdk.modules.tqEncrypt.aesCBCDecryptSync
import uts.sdk.modules.tqEncrypt.aesCBCEncryptSync

open class http {
	companion object {
		/**
		 * isInit is set before initAndorid is awaited, so a second init call made while the first
		 * is still pending returns at once without waiting.
		 */
		var isInit = false
		var manager : UniverifyManager? = null
		var key: String = "AES_KEY_16_BYTES" // 必须是 16/24/32 字节长度
		var iv: String = "AES_IV_16_BYTES!"  // 必须是 16 字节长度
		
		// 请求数据加密发送，响应数据解密后解析
		var get = fun(param : RequestParam): UTSPromise<Any?> {
			return wrapUTSPromise( suspend w@{
				await(init())
				// A null data gets an empty object so "payload" can be set; any "payload" the
				// caller supplied is overwritten.
				if(param.data == null)
					param.data = UTSJSONObject()
				(param.data as UTSJSONObject).set("payload", commonParam)
				// Resolves with the decrypted data only when code equals 200 and data is non-null;
				// otherwise it rejects with the response message, and a transport failure rejects
				// with a fixed network-error text.
				return@w UTSPromise<Any>{reslove,reject-> 
					
					request<String>(RequestOptions<String>(
						url = param.router,
						data = aesCBCEncryptSync(JSON.stringify(param.data), key, iv ) as String,
						method = "GET",
						dataType = "string",
						success =  {
							var res =  aesCBCDecryptSync(it.data!!, key, iv ) as String
								console.log(param.router+" res====>"
									, res)
								val res1 = JSON.parse<DefaultRes>(res)!!
									
								if(numberEquals(res1.code, 200) && res1.data != null)
									reslove(res1.data as Any)
								else reject(res1.message)
							}, fail =  {
								reject("网络错误")
								}
								)
							)
						}
					} 
				)
			}
			var post = fun(param: RequestParam):UTSPromise<Any?> {
				return postRequest(param)
			}
			
			var upload = fun(path : String, name : String):UTSPromise<String> {
				return uploadRequest(path, name)
			} 
			
			
			/**
			 * Returns false immediately when userInfo.phone is empty; the toast, loading mask and
			 * redirect then continue asynchronously after the caller already has the result.
			 */
			var checkLogin = fun():Boolean {
				var r =  userInfo.phone !=""
				if(!r) {
					showToast(ShowToastOptions(title = "根据政策要求您需要先绑定信息才能使用合成生成内容服务",  position = "bottom"))
					showLoading(ShowLoadingOptions(
						title = "跳转中",
						mask = true
					))
					if( manager == null) manager = getUniverifyManager()
					try {
						// On success it opens one-key login with the pre-login fields; on failure
						// it opens phone login. Both hide the loading mask only once navigation
						// succeeds.
						manager?.preLogin(UniVerifyManagerPreLoginOptions(
							success = { res ->
								 console.log(JSON.stringify(res))
								navigateTo(NavigateToOptions(
									url = "/pages/component/onekeylogin" + getParamStr(res),
									success = { _ ->
										hideLoading()
									}
								))
								
							},
							fail = { err ->
								console.error("pre login fail => " + JSON.stringify(err));
								// 使用其它方式登录
								navigateTo(NavigateToOptions(url ="/pages/component/phonelogin",success = { _ ->
									hideLoading()
								}))
							}
						))
					}
					catch(e:Throwable) {
						// A synchronous throw hides the mask before navigating, because this
						// phone-login navigation has no success callback to do it.
						hideLoading();
						console.error("pre login fail => " + JSON.stringify(e));
						// 使用其它方式登录
						navigateTo(NavigateToOptions(url ="/pages/component/phonelogin"))
					}
				}
				return r
			}
			
			
			fun init() = wrapUTSPromise(suspend w@{
				if( isInit)
					return@w
				isInit = true
				setCommonParam(getSystemInfoSync())
				await(initAndorid())
			})
			
			/**
			 * Builds the query string with phone, slogan, privacyName and privacyUrl in that
			 * order.
			 */
			fun getParamStr(res: UniVerifyManagerPreLoginSuccess):String {
				return "?phone=" +
				res.number +
				"&slogan=" +
				res.slogan +
				"&privacyName=" +
				res.privacyName +
				"&privacyUrl=" +
				res.privacyUrl
			}
		}	
			
}
