/*
 * Carries the buffered percentage for a video progress event.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniVideoProgressEventDetail(
	/**
	 * 加载进度百分比	buffered	Number
	 */
    @JsonNotNull
    open var buffered: Number
): UTSObject()
