package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf

/** The subject that every uniCloud error carries. */
const val ERROR_SUBJECT: String = "uni-cloud"

/**
 * The SYSTEM_ERROR entry of ERROR_CODE refers to this constant, so the two stay equal.
 */
const val SYSTEM_ERROR_CODE: String = "SYSTEM_ERROR"

/** The prefix of a failed chooseAndUploadFile, put in place of the picker's own. */
const val ERR_MSG_FAIL: String = "chooseAndUploadFile:fail"

/** The client's own error codes, by name. */
val ERROR_CODE: UTSJSONObject = UTSJSONObject(Map<String, Any?>(utsArrayOf(
    utsArrayOf("SYSTEM_ERROR", SYSTEM_ERROR_CODE),
    utsArrayOf("NETWORK_ERROR", "NETWORK_ERROR"),
    utsArrayOf("UPLOAD_FAILED", "UPLOAD_FAILED"),
    utsArrayOf("INVALID_PARAM", "INVALID_PARAM")
)))

/**
 * Only two codes have a message here; UPLOAD_FAILED and INVALID_PARAM have none.
 */
val ERROR_MESSAGE: UTSJSONObject = UTSJSONObject(Map<String, Any?>(utsArrayOf(
    utsArrayOf("SYSTEM_ERROR", "系统错误"),
    utsArrayOf("NETWORK_ERROR", "网络错误，请稍后重试")
)))

/**
 * A UniCloudError with the message and code; params may carry requestId and detail. The code is
 * a string code, or a number that a server gave.
 */
fun createUniCloudError(errMsg: String, code: Any, params: UTSJSONObject? = null): UniCloudError {
    // Without params, the error gets empty options.
    val options = params ?: UTSJSONObject()
    // A number code stays a number, so a server's numeric code is kept as given. Any other code
    // becomes its text.
    return if (code is Number) UniCloudError(errMsg, code, ERROR_SUBJECT, options) else UniCloudError(errMsg, code.toString(), ERROR_SUBJECT, options)
}
