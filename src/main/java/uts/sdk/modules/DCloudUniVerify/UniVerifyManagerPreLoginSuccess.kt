/*
 * Result of a successful pre-login: a number string, a slogan, and a privacy document name and
 * URL, all required.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniVerifyManagerPreLoginSuccess (
    @JsonNotNull
    var number: String,
    @JsonNotNull
    var slogan: String,
    @JsonNotNull
    var privacyName: String,
    @JsonNotNull
    var privacyUrl: String
) : UTSObject()
