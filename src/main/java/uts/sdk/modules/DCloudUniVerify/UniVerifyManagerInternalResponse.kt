/*
 * Carries one response record made of an id, a numeric code, a message, an operator string and a
 * success flag.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * isSuccess defaults to false unless the caller passes it.
 */
open class UniVerifyManagerInternalResponse (
    @JsonNotNull
    var gyuid: String,
    @JsonNotNull
    var code: Number,
    @JsonNotNull
    var msg: String,
    @JsonNotNull
    var operator: String,
    @JsonNotNull
    var isSuccess: Boolean = false
) : UTSObject()
