// Stand-in for the framework's exit module (uni.exit; not served): leaves the app through the
// native app.
package uts.sdk.modules.DCloudUniExit

import io.dcloud.uniapp.IUniError
import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSObject

open class ExitOptions(
    var success: ((ExitSuccess) -> Unit)? = null,
    var fail: ((IExitError) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class ExitSuccess(var errMsg: String = "exit:ok") : UTSObject()

interface IExitError : IUniError

open class ExitErrorImpl(errCode: Number, errMsg: String) : UniError("uni-exit", errCode, errMsg), IExitError

val exit: (ExitOptions?) -> Unit = { options ->
    val res = ExitSuccess()
    options?.success?.invoke(res)
    options?.complete?.invoke(res)
    io.dcloud.uniapp.framework.exitApp()
}
