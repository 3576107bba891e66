/*
 * Callbacks for a pre-login request: success receives a pre-login result, fail receives an error,
 * and complete receives any value.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uts.UTSObject

open class UniVerifyManagerPreLoginOptions (
    var success: ((result: UniVerifyManagerPreLoginSuccess) -> Unit)? = null,
    var fail: ((error: UniVerifyManagerPreLoginFail) -> Unit)? = null,
    var complete: ((result: Any) -> Unit)? = null
) : UTSObject()
