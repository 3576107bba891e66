package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.gson.reflect.TypeToken

/**
 * Subclasses TypeToken so the nullable Any type is kept for JSON parsing.
 */
class UniCloudAliyunRequestTypeToken1 : TypeToken<Any?> {
	constructor() : super()
}
