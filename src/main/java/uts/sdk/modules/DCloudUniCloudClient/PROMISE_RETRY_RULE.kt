/*
 * Retry rules for PromiseHub; the OAuth token-fetch hub uses NOT_PENDING.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSEnumInt

enum class PROMISE_RETRY_RULE(override val value: Int) : UTSEnumInt {
	REJECTED(0),
	NOT_PENDING(1)
}
