// Stand-in for the framework's errors (not served): the uni API error (UniError, IUniError) and
// the error of a lower layer that caused one (SourceError).
package io.dcloud.uniapp

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject

interface IUniError {
    var errSubject: String
    var errCode: Number
    var errMsg: String
    var data: Any?
}

open class SourceError(message: String = "") : UTSError(message) {
    open var subject: String? = null
    open var code: Number? = null
    override var cause: Throwable? = null

    /** The options may name the error that caused this one, as "cause". */
    constructor(message: String, options: UTSJSONObject?) : this(message) {
        cause = options?.get("cause") as? Throwable
    }
}

open class UniError() : UTSError(), IUniError {
    override var errSubject: String = ""
    override var errCode: Number = 0
    override var errMsg: String = ""
    override var data: Any? = null
    override var cause: Throwable? = null
    override val message: String get() = errMsg

    constructor(errSubject: String, errCode: Number, errMsg: String) : this() {
        this.errSubject = errSubject
        this.errCode = errCode
        this.errMsg = errMsg
    }
}
