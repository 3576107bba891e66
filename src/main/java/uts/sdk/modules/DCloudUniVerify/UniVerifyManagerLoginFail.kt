package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uniapp.IUniError

/**
 * 登录失败回调
 */
interface UniVerifyManagerLoginFail : IUniError {
    /**
     * 错误码
     */
    override var errCode: Number
}
