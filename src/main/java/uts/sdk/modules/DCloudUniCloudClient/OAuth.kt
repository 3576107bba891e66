/*
 * Gets and caches access tokens for calls to a cloud auth endpoint whose host is built from the
 * env name. getAccessToken checks the token and expiry in the shared Store. When either is missing
 * or stale, it refreshes through a PromiseHub that runs _fetchAccessToken. That method signs in
 * anonymously via _request and writes the token, expiry and type back to the Store. _request POSTs
 * JSON with request-ID and device-ID headers, and turns error bodies and network failures into
 * uniCloud errors.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess

open class OAuth {
	/**
	 * Shared with the caller; supplies login type and device ID, and receives refreshed token,
	 * expiry and type.
	 */
	private var _store: Store
	private var _deviceId: String? = null
	internal var _baseURL: String

	/**
	 * Built with the NOT_PENDING rule; getAccessToken refreshes only through this hub, never by
	 * calling _fetchAccessToken directly.
	 */
	private var _fetchAccessTokenHub: PromiseHub<String>

	constructor(
		props: OAuthProps
	) {
		this._store = props.store;
		this._baseURL = "https://${props.env}.ap-shanghai.tcb-api.tencentcloudapi.com";
		this._fetchAccessTokenHub = PromiseHub<String>({ ->
			this._fetchAccessToken()
		}, PROMISE_RETRY_RULE.NOT_PENDING)
	}

	private fun _request(action: String, data: UTSJSONObject, options: OAuthRequestOptions): UTSPromise<UTSJSONObject> {
		return wrapUTSPromise(suspend w@{
			// Every call gets a fresh random request ID, while the device ID stays fixed for this
			// instance.
			val headers = object : UTSJSONObject() {
				var `x-request-id` = generateRandomString()
				var `x-device-id` = this@OAuth._getDeviceId()
			}

			// Only an exact true adds authorization; the sign-in call passes none, so it never
			// re-enters getAccessToken.
			if (options.withAccessToken == true) {
				val result = await(this.getAccessToken())
				headers["authorization"] = result.tokenType + " " + result.accessToken
			}
			return@w UTSPromise<UTSJSONObject>({ resolve, reject ->
				val requestOptions = RequestOptions<Any>(
					this._baseURL + action,
					data,
					headers,
					"POST",
					null,
					"json",
					null,
					null,
					null,
					null,
					fun(res: RequestSuccess<Any>) {
						val data = res.data as UTSJSONObject

						// A body with an "error" key is a server failure: its value becomes the
						// code and error_description the message.
						if (data.get("error") != null) {
							val errorCode = data.get("error") as String
							val errorDescription = data.get("error_description") as String

							reject(createUniCloudError(errorDescription, errorCode));
						}

						resolve(data);
					},
					fun(err: RequestFail) {
						// Transport failures carry the request's errMsg under the NETWORK_ERROR
						// code.
						reject(createUniCloudError(err.errMsg, ERROR_CODE["NETWORK_ERROR"] as String));
					}
				)
				val type = object : TypeToken<Any>() {}.type
				val name = object : TypeToken<Any>() {}.rawType.name
				NetworkManager.getInstance().request(requestOptions, RequestNetworkListener<Any>(requestOptions, type, name))
			})
		})
	}

	// 设备 ID
	internal fun _getDeviceId(): String {
		// An empty string counts as unset; the Store's ID wins, else a random one is made, and the
		// result is kept on this instance.
		if (this._deviceId == "" || this._deviceId == null) {
			var deviceId = this._store.deviceId

			if (deviceId == null || deviceId == "") {
				deviceId = generateRandomString()
			}
			this._deviceId = deviceId
		}

		return this._deviceId!!
	}

	// 获取 accessToken
	private fun _fetchAccessToken(): UTSPromise<String> {
		return wrapUTSPromise(suspend w@{
			val loginType = this._store.loginType

			// An unset or empty login type counts as anonymous; other types reject with
			// SYSTEM_ERROR.
			if (loginType == null || loginType == "" || loginType == "ANONYMOUS") {
				val res = await(this._request(
					"/auth/v1/signin/anonymously",
					UTSJSONObject(),
					OAuthRequestOptions(
						method = "post"
					)
				))

				this._store.accessToken = res.get("access_token") as String;
				// expires_in is in seconds: 7200 at time T gives an expiry of T + 7,200,000 ms.
				this._store.accessTokenExpire = Date.now() + (res.get("expires_in") as Number) * 1000;
				this._store.tokenType = res.get("token_type") as String;

				return@w res.get("access_token") as String;
			} else {
				// 其它登录方式
				throw createUniCloudError("非匿名登录不支持刷新 access token", ERROR_CODE["SYSTEM_ERROR"] as String)
			}
		})
	}

	/**
	 * An expiry equal to now still counts as valid; only one strictly earlier is expired.
	 */
	open fun isAccessTokenExpired(accessToken: String?, accessTokenExpire: Number?): Boolean {
		return accessToken == null ||
			accessTokenExpire == null ||
			accessTokenExpire < Date.now()
	}

	open fun getAccessToken(): UTSPromise<GetAccessTokenResult> {
		return wrapUTSPromise(suspend w@{
			val accessToken = this._store.accessToken
			val accessTokenExpire = this._store.accessTokenExpire
			var result: GetAccessTokenResult = GetAccessTokenResult(
				accessToken = accessToken ?: "", tokenType = ""
			)

			if (this.isAccessTokenExpired(accessToken, accessTokenExpire)) {
				result.accessToken = await(this._fetchAccessTokenHub.exec())
			}
			// Read after any refresh, so a newly stored type is used; !! throws if the Store has
			// none.
			result.tokenType = this._store.tokenType!!

			return@w result
		})
	}
}
