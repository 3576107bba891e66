/*
 * Options for a standard login: an optional screen style plus success, fail and complete
 * callbacks.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uts.UTSObject

/**
 * Every field defaults to null, so an instance with no arguments is valid.
 */
open class UniVerifyManagerLoginOptions (
    var univerifyStyle: UniVerifyManagerLoginStyle? = null,
    var success: ((result: UniVerifyManagerLoginSuccess) -> Unit)? = null,
    var fail: ((error: UniVerifyManagerLoginFail) -> Unit)? = null,
    var complete: ((result: Any) -> Unit)? = null
) : UTSObject()
