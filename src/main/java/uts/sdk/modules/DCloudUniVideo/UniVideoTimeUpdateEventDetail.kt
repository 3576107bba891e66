/*
 * Payload of timeupdate: currentTime and duration, both required Numbers with no defaults, marked
 * JsonNotNull.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniVideoTimeUpdateEventDetail(
	/**
	 * 当前播放时间 currentTime	Number
	 */
    @JsonNotNull
    open var currentTime: Number,
	/**
	 * 当前视频时长 duration	Number
	 */
    @JsonNotNull
    open var duration: Number
): UTSObject()
