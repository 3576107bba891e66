/*
 * Result given to a login success callback: an open id and an access token, both required.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniVerifyManagerLoginSuccess (
    @JsonNotNull
    var openId: String,
    @JsonNotNull
    var accessToken: String
) : UTSObject()
