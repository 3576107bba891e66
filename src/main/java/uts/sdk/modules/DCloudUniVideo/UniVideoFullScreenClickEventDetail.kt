package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * None of the four fields has a default, so every click event must supply both coordinates and
 * both area sizes.
 */
open class UniVideoFullScreenClickEventDetail(
	/**
	 * x坐标	screenX	Number
	 */
    @JsonNotNull
    open var screenX: Number,
	/**
	 * y坐标	screenY	Number
	 */
    @JsonNotNull
    open var screenY: Number,
	/**
	 * 区域宽度	screenWidth	Number
	 */
    @JsonNotNull
    open var screenWidth: Number,
	/**
	 * 区域高度	screenHeight	Number
	 */
    @JsonNotNull
    open var screenHeight: Number
): UTSObject()
