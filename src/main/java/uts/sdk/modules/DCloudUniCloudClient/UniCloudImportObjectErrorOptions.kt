/*
 * Optional error settings, a type string and a retry flag, both defaulting to null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSObject

open class UniCloudImportObjectErrorOptions(
	open var type : String? = null,
	open var retry : Boolean? = null
) : UTSObject() {}
