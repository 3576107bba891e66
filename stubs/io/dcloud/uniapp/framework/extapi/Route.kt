// Stand-in for the framework's route API options (not served): navigateTo, navigateBack,
// reLaunch and openDialogPage.
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class NavigateToOptions(
    var url: String,
    var animationType: String? = null,
    var animationDuration: Number? = null,
    var events: Any? = null,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((NavigateToFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class NavigateBackOptions(
    var delta: Number? = null,
    var animationType: String? = null,
    var animationDuration: Number? = null,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((NavigateBackFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class ReLaunchOptions(
    var url: String,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((ReLaunchFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class OpenDialogPageOptions(
    var url: String,
    var animationType: String? = null,
    var animationDuration: Number? = null,
    var disableEscBack: Boolean? = null,
    var parentPage: Any? = null,
    var triggerParentHide: Boolean? = null,
    var success: ((AsyncApiResult) -> Unit)? = null,
    var fail: ((OpenDialogPageFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class AsyncApiResult(var errMsg: String) : UTSJSONObject()

open class NavigateToFail(errCode: Number, errMsg: String) : UniError("uni-navigateTo", errCode, errMsg)
open class NavigateBackFail(errCode: Number, errMsg: String) : UniError("uni-navigateBack", errCode, errMsg)
open class ReLaunchFail(errCode: Number, errMsg: String) : UniError("uni-reLaunch", errCode, errMsg)
open class OpenDialogPageFail(errCode: Number, errMsg: String) : UniError("uni-openDialogPage", errCode, errMsg)
