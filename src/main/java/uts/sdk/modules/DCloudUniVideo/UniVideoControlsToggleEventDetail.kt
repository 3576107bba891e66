/*
 * Payload of the controlstoggle event; show defaults to false and is marked JsonNotNull.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniVideoControlsToggleEventDetail(
	/**
	 * 控制栏是否显示	show	boolean
	 */
    @JsonNotNull
    open var show: Boolean = false
): UTSObject()
