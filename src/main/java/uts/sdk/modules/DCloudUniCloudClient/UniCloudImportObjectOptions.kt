/*
 * Groups a customUI flag with optional loading and error option objects, and every field defaults
 * to null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSObject

open class UniCloudImportObjectOptions(
	open var customUI : Boolean? = null,
	open var loadingOptions : UniCloudImportObjectLoadingOptions? = null,
	open var errorOptions : UniCloudImportObjectErrorOptions? = null
) : UTSObject() {}
