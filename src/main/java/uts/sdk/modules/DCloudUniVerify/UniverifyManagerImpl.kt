/*
 * Implements the UniverifyManager phone-number login on Android on top of GYManager. The
 * constructor records which host package the app runs in, initializes the SDK, looks up GY_APP_ID
 * and runs checkPermission. Each public entry point repeats checkPermission and goes on only if
 * getPermissionCheckResult() is valid; otherwise it reports that result's code and desc. login
 * opens LoginActivity with a style built from the options, customLogin calls GYManager login
 * directly behind verification and privacy checks, and preLogin hands its result to
 * PreLoginCallback. Every result object built in this class goes to success or fail and then to
 * complete.
 */
package uts.sdk.modules.DCloudUniVerify

import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.dcloud.LoginActivity
import com.g.gysdk.dcloud.LoginStyle
import com.g.gysdk.dcloud.UICallback

import io.dcloud.uniapp.SourceError
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.plus

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 默认实现类
 */
open class UniverifyManagerImpl:UniverifyManager {

    /**
     * Runs once per instance, before any login call, so that baseFlag, appId and GYAppId are set
     * by the time the callbacks read them.
     */
    init {
        // 判断宿主uni-app类型（uniapp/uniappx）
        val appContext = UTSAndroid.getAppContext()
        // A null context leaves resId_uts null, so neither branch matches and baseFlag keeps its
        // earlier value.
        val resId_uts = appContext?.packageName
        if(resId_uts == "io.dcloud.HBuilder") {
            baseFlag = 1
        }else if(resId_uts == "io.dcloud.uniappx") {
            baseFlag = 2
        }
        // Both init callbacks are empty, so an initialization failure is not reported to any
        // caller from here.
        GYManager.getInstance().init(appContext, object : GyCallBack {
            override fun onSuccess(res: GYResponse) {
                // 初始化成功
            }
            override fun onFailed(res: GYResponse) {
                // 初始化失败
            }
        })
        appId = UTSAndroid.getAppId()
        // getMetaValue looks up GY_APP_ID for this package; checkPermission then gets this value
        // together with appId.
        GYAppId = getMetaValue(appContext,resId_uts,"GY_APP_ID")
        checkPermission(appId,GYAppId)
    }

    /**
     * 拉取手机号码并执行认证。
     */
    override fun login(options: UniVerifyManagerLoginOptions) {
        // The check is repeated on every call, and getPermissionCheckResult() reads the outcome of
        // this latest check.
        checkPermission(appId,GYAppId)
        if(getPermissionCheckResult().valid){
            val univerifyStyle = options.univerifyStyle
            val style = LoginStyle()
            // Only the style fields that are non-null replace the LoginStyle defaults, and
            // logoPath is first turned into an absolute path.
            if (univerifyStyle != null) {
                // 背景颜色
                univerifyStyle.backgroundColor?.let { style.backgroundColor = it }
                // 全屏
                univerifyStyle.fullScreen?.let { style.fullScreen = it }
                // 登录按钮
                univerifyStyle.loginBtnText?.let { style.loginBtnText = it }
                // logo
                univerifyStyle.logoPath?.let { style.logoPath = UTSAndroid.convert2AbsFullPath(it) }
            }
            // The SDK shows its own authorization page on the current uni activity and reports the
            // result through the GyCallBack below, using the same TIMEOUT as preLogin.
            LoginActivity.start(
                UTSAndroid.getUniActivity(),
                style,
                object : UICallback {
                    override fun onUIError(msg: String) {
                        console.warn(msg)
                        // 隐私协议未勾选时弹出提示
                        if(msg == "隐私协议未打勾") {
                            showToast(ShowToastOptions(title = "请同意服务条款", position = "bottom"))
                        }
                    }
                },
                TIMEOUT,
                object : GyCallBack {
                    override fun onSuccess(res: GYResponse) {
                        // onSuccess can still deliver a response that is not a success, and that
                        // response takes the failure branch.
                        if (res.isSuccess) {
                            val success = UniVerifyManagerLoginSuccess(
                                // 宿主类型标记 + "00" + gyuid
                                baseFlag + "00" + res.gyuid,
                                JSON.parseObject(res.msg)?.getJSON("data")?.getString("token") ?: "",
                            )
                            options.success?.invoke(success)
                            options.complete?.invoke(success)
                        } else {
                            // The failure carries res.code and no message; its SourceError message
                            // is the whole response serialized as JSON, and res.msg goes in a
                            // nested cause.
                            val fail = UniVerifyManagerLoginFailImpl(
                                res.code,
                                null,
                                SourceError(JSON.stringify(UniVerifyManagerInternalResponse(
                                    res.gyuid,
                                    res.code,
                                    res.msg,
                                    res.operator,
                                    res.isSuccess,
                                )),object : UTSJSONObject() {
                                    var cause = SourceError(res.msg)
                                })
                            )
                            options.fail?.invoke(fail)
                            options.complete?.invoke(fail)
                        }
                    }

                    // Builds the same failure object as the non-success branch of onSuccess.
                    override fun onFailed(res: GYResponse) {
                        val fail = UniVerifyManagerLoginFailImpl(
                            res.code,
                            null,
                            SourceError(JSON.stringify(UniVerifyManagerInternalResponse(
                                res.gyuid,
                                res.code,
                                res.msg,
                                res.operator,
                                res.isSuccess,
                            )),object : UTSJSONObject() {
                                var cause = SourceError(res.msg)
                            })
                        )
                        options.fail?.invoke(fail)
                        options.complete?.invoke(fail)
                    }
                }
            )
        }else{
            // The permission failure reuses the code and desc that the check stored.
            val fail = UniVerifyManagerLoginFailImpl(
                getPermissionCheckResult().code,
                getPermissionCheckResult().desc,
            )
            options.fail?.invoke(fail)
            options.complete?.invoke(fail)
        }
    }

    /**
     * 拉取手机号码并执行认证。
     */
    override fun customLogin(options: UniVerifyManagerCustomLoginOptions) {
        checkPermission(appId,GYAppId)
        if(getPermissionCheckResult().valid){
            // 检查验证码
            if(verificationPassed(options,preLoginData)){
                if(privacyChecked(options.privacyCheckBoxElement)){
                    // No page is shown here: the login runs directly with TIMEOUT and a null
                    // second argument, and the caller has to supply its own UI.
                    GYManager.getInstance().login(
                        TIMEOUT,
                        null,
                        object : GyCallBack {
                            // Handles the response in the same way as login: it reports a success
                            // with the flagged id and token, or a failure with the serialized
                            // response.
                            override fun onSuccess(res: GYResponse) {
                                if (res.isSuccess) {
                                    val success = UniVerifyManagerLoginSuccess(
                                        // 宿主类型标记 + "00" + gyuid
                                        baseFlag + "00" + res.gyuid,
                                        JSON.parseObject(res.msg)?.getJSON("data")?.getString("token") ?: "",
                                    )
                                    options.success?.invoke(success)
                                    options.complete?.invoke(success)
                                } else {
                                    val fail = UniVerifyManagerLoginFailImpl(
                                        res.code,
                                        null,
                                        SourceError(JSON.stringify(UniVerifyManagerInternalResponse(
                                            res.gyuid,
                                            res.code,
                                            res.msg,
                                            res.operator,
                                            res.isSuccess,
                                        )),object : UTSJSONObject() {
                                            var cause = SourceError(res.msg)
                                        })
                                    )
                                    options.fail?.invoke(fail)
                                    options.complete?.invoke(fail)
                                }
                            }

                            override fun onFailed(res: GYResponse) {
                                val fail = UniVerifyManagerLoginFailImpl(
                                    res.code,
                                    null,
                                    SourceError(JSON.stringify(UniVerifyManagerInternalResponse(
                                        res.gyuid,
                                        res.code,
                                        res.msg,
                                        res.operator,
                                        res.isSuccess,
                                    )),object : UTSJSONObject() {
                                        var cause = SourceError(res.msg)
                                    })
                                )
                                options.fail?.invoke(fail)
                                options.complete?.invoke(fail)
                            }
                        })
                }else{
                    // 40001 means the privacy checkbox check failed; no message or cause is
                    // attached.
                    val fail = UniVerifyManagerLoginFailImpl(
                        40001
                    )
                    options.fail?.invoke(fail)
                    options.complete?.invoke(fail)
                }
            }else{
                val fail = UniVerifyManagerLoginFailImpl(
                    40002
                )
                options.fail?.invoke(fail)
                options.complete?.invoke(fail)
            }
        }else{
            val fail = UniVerifyManagerLoginFailImpl(
                getPermissionCheckResult().code,
                getPermissionCheckResult().desc,
            )
            options.fail?.invoke(fail)
            options.complete?.invoke(fail)
        }
    }

    /**
     * 预取号。
     */
    override fun preLogin(options: UniVerifyManagerPreLoginOptions) {
        checkPermission(appId,GYAppId)
        if(getPermissionCheckResult().valid){
            // Success and failure are both reported to options through PreLoginCallback, not in
            // this method.
            GYManager.getInstance().ePreLogin(
                TIMEOUT,
                PreLoginCallback(options)
            )
        }else{
            val fail = UniVerifyManagerPreLoginFailImpl(
                getPermissionCheckResult().code,
                getPermissionCheckResult().desc,
            )
            options.fail?.invoke(fail)
            options.complete?.invoke(fail)
        }
    }

    /**
     * 判断预取号结果是否有效。
     */
    override fun isPreLoginValid(): Boolean {
        // The result comes straight from the SDK's own record of the last pre-login and ignores
        // the permission check.
        return GYManager.getInstance().isPreLoginResultValid()
    }

    override fun close(){
        // Closes the authorization page that LoginActivity.start opened in login.
        LoginActivity.closeAuthPage()
    }
}
