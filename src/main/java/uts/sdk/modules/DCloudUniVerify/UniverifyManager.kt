package uts.sdk.modules.DCloudUniVerify

/**
 * 一键登录体系方法定义
 */
interface UniverifyManager {
    /**
     * 判断预登录是否有效
     * @return 是否有效
     */
    fun isPreLoginValid(): Boolean
    /**
     * 预登录
     * @param options 预登录选项
     */
    fun preLogin(options: UniVerifyManagerPreLoginOptions)
    /**
     * 一键登录
     * @param options 登录选项
     */
    fun login(options: UniVerifyManagerLoginOptions)
    /**
     * 关闭一键登录界面
     */
    fun close()

    /**
     * 自定义界面的一键登录
     * @param options 自定义登录选项
     */
    fun customLogin(options: UniVerifyManagerCustomLoginOptions)
}
