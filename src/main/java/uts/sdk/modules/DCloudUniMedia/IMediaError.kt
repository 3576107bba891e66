/*
 * The error type that the media calls pass to fail and complete; errMsg joins errSubject with the
 * message MediaErrors gives for errCode.
 */
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.UTSError

/** 媒体接口错误 */
interface IMediaError {
	var errCode: Number
	var errSubject: String
	var errMsg: String
}

open class MediaErrorImpl(override var errCode: Number, override var errSubject: String) : UTSError(), IMediaError {
	/**
	 * For example, code 1101001 with "uni-chooseImage" gives "chooseImage:fail user cancel"; codes
	 * not in the map end in "unexpected error".
	 */
	override var errMsg: String = errSubject.removePrefix("uni-") + ":fail " + (MediaErrors[errCode.toInt()] ?: "unexpected error")
}

val MediaErrors = mapOf(
	1101001 to "user cancel",
	1101002 to "urls at least 1",
	1101003 to "file not find",
	1101004 to "failed to save",
	1101005 to "get image info fail",
	1101010 to "unexpected error"
)
