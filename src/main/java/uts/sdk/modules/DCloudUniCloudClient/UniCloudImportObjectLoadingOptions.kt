/*
 * Optional loading settings, a title and a mask flag, both defaulting to null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSObject

open class UniCloudImportObjectLoadingOptions(
	open var title : String? = null,
	open var mask : Boolean? = null
) : UTSObject() {}
