/*
 * A result object that carries tokenType and accessToken as non-null strings, both marked
 * JsonNotNull.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GetAccessTokenResult(
	/**
		 * 调用access_token的方式
		 */
	@field:JsonNotNull
	open var tokenType: String,
	/**
		 * access_token
		 */
	@field:JsonNotNull
	open var accessToken: String
) : UTSObject()
