/*
 * Builds the error object handed to a login fail callback and tags it with the module's error
 * subject.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uniapp.SourceError
import io.dcloud.uniapp.UniError

open class UniVerifyManagerLoginFailImpl : UniError, UniVerifyManagerLoginFail {
    constructor(errCode: Number, errMsg: String? = null, cause: SourceError? = null) : super() {
        errSubject = UniErrorSubject
        this.errCode = errCode
        // A message that UniErrors holds for errCode takes precedence over errMsg; if neither
        // exists, the message is an empty string.
        this.errMsg = UniErrors[errCode] ?: (errMsg ?: "")
        // cause is assigned only when one is given.
        if (cause != null) {
            this.cause = cause
        }
    }
}
