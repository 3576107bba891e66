/*
 * Builds the error object handed to a pre-login fail callback, with the same construction as the
 * login failure type.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uniapp.SourceError
import io.dcloud.uniapp.UniError

open class UniVerifyManagerPreLoginFailImpl : UniError, UniVerifyManagerPreLoginFail {
    constructor(errCode: Number, errMsg: String? = null, cause: SourceError? = null) : super() {
        errSubject = UniErrorSubject
        this.errCode = errCode
        // An entry in UniErrors for errCode overrides errMsg; if neither exists, the message is an
        // empty string.
        this.errMsg = UniErrors[errCode] ?: (errMsg ?: "")
        if (cause != null) {
            this.cause = cause
        }
    }
}
