package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.gson.reflect.TypeToken

/**
 * A second TypeToken subclass that also captures the nullable Any type.
 */
class UniCloudAliyunRequestTypeToken2 : TypeToken<Any?> {
	constructor() : super()
}
