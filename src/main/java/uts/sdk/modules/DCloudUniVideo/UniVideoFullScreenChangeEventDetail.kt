/*
 * Payload of fullscreenchange: fullScreen defaults to false, while direction has no default and
 * must be supplied by whoever creates it.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniVideoFullScreenChangeEventDetail(
	/**
	 * 是否全屏	状态	Boolean
	 */
    @JsonNotNull
    open var fullScreen: Boolean = false,
	/**
	 * 横竖屏的方式	orientation	String
	 */
    @JsonNotNull
    open var direction: String
): UTSObject()
