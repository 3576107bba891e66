/*
 * Promise lifecycle states, from INITIAL to REJECTED, each backed by an integer 0 to 3.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSEnumInt

enum class PROMISE_STATUS(override val value: Int) : UTSEnumInt {
	INITIAL(0),
	PENDING(1),
	FULFILLED(2),
	REJECTED(3)
}
