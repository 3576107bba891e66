/*
 * Error type for pre-login failures, which must expose a numeric error code.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uniapp.IUniError

interface UniVerifyManagerPreLoginFail : IUniError {
    /**
     * 错误码
     */
    override var errCode: Number
}
