/*
 * Type token over Any, used as the request's response type.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.gson.reflect.TypeToken

class UniCloudAlipayResultTypeToken : TypeToken<Any>()
