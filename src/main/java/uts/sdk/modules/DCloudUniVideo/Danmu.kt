/*
 * Holds one danmu entry: its text, color and time, each optional.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uts.UTSObject

open class Danmu(
	var text: String? = null,
	var color: String? = null,
	var time: Number? = null
) : UTSObject()
