/*
 * Sets up the select page. One reactive SelectData holds the page state, and two popup refs are
 * left null here for the rendered template to fill. onLoad hands vData to SelectOnLoad. Each
 * action closure built here captures vData or a popup ref, and all of them go to SelectPageRender.
 * The make flow runs in a fixed order: chooseImg logs an event, checks login and then the server's
 * create check, and opens either the subscription popup or the image popup. chooseImgByType is
 * built around genUploadImgFn, which uploads the face image and asks the server for the result.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.getImageInfo as uni_getImageInfo
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsMapOf
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 制作：先埋点和登录检查，不能制作时弹出订阅提示，否则弹出选图弹窗
fun genChooseImgFn(subtipPopup: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>, chooseImgPopup: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>): UTSPromise<Unit> {
    // return@w ends the promise early with no value. The event is logged before the login check,
    // so it is recorded even when the user is not logged in.
    return wrapUTSPromise w@{
        eventDot(2, UTSJSONObject())
        if (!http.checkLogin()) {
            return@w
        }
        // The server check runs only after login passes. If it throws, the wrapped promise
        // rejects, because nothing here catches it.
        if (!await(checkCanCreate())) {
            subtipPopup.value?.`$callMethod`("open")
            return@w
        }
        chooseImgPopup.value?.`$callMethod`("open")
    }
}

// 再次制作：恢复选择的原图
fun genMakeAgainFn(vData: SelectData) {
    // Whatever result is shown is replaced by the stored original, and state goes back to false so
    // the page leaves its result state.
    vData.img_url = vData.orgin_url
    vData.state = false
}

// 保存到相册：先取得图片的本地路径
fun genSaveImageToPhotosAlbumFn(vData: SelectData) {
    // The image is looked up by vData.img_url, which after a make is the server result rather than
    // the original.
    uni_getImageInfo(GetImageInfoOptions(
        src = vData.img_url,
        success = GenPagesSelectSelectCompanionSetupGenSaveImageToPhotosAlbumFnClosure1x1,
        fail = GenPagesSelectSelectCompanionSetupGenSaveImageToPhotosAlbumFnClosure1x2
    ))
}

/**
 * Only vData is exposed to the outside. The value returned is the render result that
 * SelectPageRender builds from the state, popup refs and actions.
 */
fun SelectSetup(__props: GenPagesSelectSelect, ctx: SetupContext): Any? {
    val __expose = ctx.expose
    val __ins = getCurrentInstance()!!
    val _ctx = __ins.proxy as GenPagesSelectSelect
    val _cache = __ins.renderCache
    // Every field starts empty or zero. showTab 0 means the non-2 path in genUploadImgFn until
    // onLoad or the page changes it.
    val vData = reactive(SelectData(state = false, title = "", img_url = "", orgin_url = "", showTab = 0, id = 0, showConfirm = false, tmpSource = ""))
    val chooseImgPopup = ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>(null)
    val subtipPopup = ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>(null)
    onLoad(SelectOnLoad(vData))
    val back: () -> Unit = NavigateBackAction
    val chooseImg = ChooseImgAction(subtipPopup, chooseImgPopup)
    // 上传选择的人脸，再按模板制作：图片直接展示结果，视频提示稍后在生成记录中查看
    fun genUploadImgFn(info: ChooseImageSuccess): UTSPromise<Unit> {
        // The picker popup is closed before the loading mask opens. Only the first picked file is
        // used, taking both its temp path and its file path. If the list is empty, indexing
        // throws, and the catch below turns that into a toast.
        return wrapUTSPromise w@{
            try {
                chooseImgPopup.value?.`$callMethod`("close")
                uni_showLoading(ShowLoadingOptions(title = "图片上传中", mask = true))
                val imgUrl = await(http.upload(info.tempFilePaths[0], info.tempFiles[0].path))
                // Outside tab 2 the page shows the uploaded face at once, and later swaps it for
                // the server result.
                if (!numberEquals(vData.showTab, 2)) {
                    vData.img_url = imgUrl
                }
                // A second showLoading replaces the first one's text. Only one hideLoading is then
                // needed, either below or in the catch.
                uni_showLoading(ShowLoadingOptions(title = "正在生成...", mask = true))
                val data = UTSJSONObject()
                data["img_url"] = imgUrl
                data["title"] = vData.title
                data["id"] = vData.id
                // The response must be a String. Any other type throws a cast error, which ends in
                // the catch toast.
                val result = await(http.post(RequestParam(Api.createImg, data))) as String
                uni_hideLoading()
                if (!numberEquals(vData.showTab, 2)) {
                    uni_showToast(ShowToastOptions(title = "生成成功", icon = "success", duration = 1000))
                    vData.img_url = result
                } else {
                    // With showTab equal to 2, no result URL is stored. The modal's success
                    // closure is given back, so that closure can leave the page.
                    uni_showModal(ShowModalOptions(
                        title = "提示",
                        content = "视频生成中，预计需要3-5分钟。\n您可返回体验其它功能，稍后在\n「生成记录」中查看。",
                        showCancel = false,
                        success = GenPagesSelectSelectCompanionSetupGenUploadImgFnClosure1x1x1(back)
                    ))
                }
                // state becomes true on both branches. freshUserInfo is not awaited, so its
                // failure never reaches this catch.
                vData.state = true
                freshUserInfo()
            } catch (err: Throwable) {
                // hideLoading runs first so the error toast is not hidden under either loading
                // mask. The message falls back to toString when the error has no message.
                uni_hideLoading()
                uni_showToast(ShowToastOptions(title = err.message ?: err.toString(), position = "bottom"))
                console.log(JSON.stringify(err))
            }
            Unit
        }
    }
    // genUploadImgFn is passed as a function reference, so it keeps the vData and chooseImgPopup
    // it captured.
    val chooseImgByType = GenPagesSelectSelectCompanionSetupChooseImgByTypeClosure1x1(vData, ::genUploadImgFn)
    val confirmUpload = GenPagesSelectSelectCompanionSetupConfirmUploadClosure1x1(vData, chooseImgByType)
    val close = GenPagesSelectSelectCompanionSetupCloseClosure1x1(chooseImgPopup)
    val closeSubtip = GenPagesSelectSelectCompanionSetupCloseSubtipClosure1x1(subtipPopup)
    val makeAgain = GenPagesSelectSelectCompanionSetupMakeAgainClosure1x1(vData)
    val saveImageToPhotosAlbum = GenPagesSelectSelectCompanionSetupSaveImageToPhotosAlbumClosure1x1(vData)
    val share = GenPagesSelectSelectCompanionSetupShareClosure1x1(vData)
    val openVip = GenPagesSelectSelectCompanionSetupOpenVipClosure1x1
    __expose(utsMapOf("vData" to vData))
    return SelectPageRender(vData, chooseImg, makeAgain, saveImageToPhotosAlbum, chooseImgPopup, subtipPopup, confirmUpload, back, share, close, chooseImgByType, openVip, closeSubtip)
}
