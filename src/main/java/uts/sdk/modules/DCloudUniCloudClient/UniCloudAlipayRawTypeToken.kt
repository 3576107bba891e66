/*
 * Type token over Any, whose raw class name is passed to the network listener.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.gson.reflect.TypeToken

class UniCloudAlipayRawTypeToken : TypeToken<Any>()
