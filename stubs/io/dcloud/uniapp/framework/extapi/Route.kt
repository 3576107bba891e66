// Stand-in for the framework's route and page API options (not served): navigateTo,
// navigateBack, reLaunch, openDialogPage, closeDialogPage and loadFontFace, with their errors, and
// the app's show options.
package io.dcloud.uniapp.framework.extapi

import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.framework.UniPage
import io.dcloud.uts.UTSObject

open class NavigateToOptions(
    var url: String,
    var animationType: String? = null,
    var animationDuration: Number? = null,
    var events: Any? = null,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((NavigateToFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class NavigateBackOptions(
    var delta: Number? = null,
    var animationType: String? = null,
    var animationDuration: Number? = null,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((NavigateBackFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class ReLaunchOptions(
    var url: String,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((ReLaunchFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class OpenDialogPageOptions(
    var url: String,
    var animationType: String? = null,
    var animationDuration: Number? = null,
    var disableEscBack: Boolean? = null,
    var parentPage: UniPage? = null,
    var triggerParentHide: Boolean? = null,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((OpenDialogPageFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class CloseDialogPageOptions(
    var dialogPage: UniPage? = null,
    var animationType: String? = null,
    var animationDuration: Number? = null,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((CloseDialogPageFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class LoadFontFaceOptions(
    var global: Boolean? = null,
    var family: String,
    var source: String,
    var success: ((AsyncApiSuccessResult) -> Unit)? = null,
    var fail: ((LoadFontFaceFail) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class OnShowOptions(var path: String = "", var query: io.dcloud.uts.Map<String, Any?> = io.dcloud.uts.Map()) : UTSObject()

open class NavigateToFail(errCode: Number, errMsg: String) : UniError("uni-navigateTo", errCode, errMsg)
open class NavigateBackFail(errCode: Number, errMsg: String) : UniError("uni-navigateBack", errCode, errMsg)
open class ReLaunchFail(errCode: Number, errMsg: String) : UniError("uni-reLaunch", errCode, errMsg)
open class OpenDialogPageFail(errCode: Number, errMsg: String) : UniError("uni-openDialogPage", errCode, errMsg)
open class CloseDialogPageFail(errCode: Number, errMsg: String) : UniError("uni-closeDialogPage", errCode, errMsg)
open class LoadFontFaceFail(errCode: Number, errMsg: String) : UniError("uni-loadFontFace", errCode, errMsg)
