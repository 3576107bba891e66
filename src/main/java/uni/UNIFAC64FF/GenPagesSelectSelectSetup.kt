/*
 * Sets up a page that reads a title, id and tab from its launch options and lets the user pick a
 * photo from the album or camera. It uploads the photo and asks the server to generate a result
 * from it. The result is then shown, or on tab 2 a notice says a video is being made. Every
 * handler and the render function share the one reactive vData, so changing img_url, state or
 * orgin_url changes what is displayed. The two popup refs are bound by the render function and are
 * driven only through $callMethod open and close.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.getImageInfo as uni_getImageInfo
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.saveImageToPhotosAlbum as uni_saveImageToPhotosAlbum
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Returns the render function; only vData is exposed to the parent through ctx.expose.
 */
internal val GenPagesSelectSelectSetup = fun(__props: GenPagesSelectSelect, ctx: SetupContext): Any {
    val __expose = ctx.expose
    val __instance = getCurrentInstance()!!
    val _ctx = __instance.proxy as GenPagesSelectSelect
    val _cache = __instance.renderCache
    // state stays false until a generation succeeds. img_url is what the image shows, orgin_url
    // keeps the local path of the last picked photo, and checkId keeps the last picker source.
    val vData = reactive(SelectData(
        state = false,
        img_url = "",
        orgin_url = "",
        title = "",
        id = 0,
        showTab = 0,
        isLoading = false,
        checkId = ""
    ));

    // These refs stay null until the ux-popup nodes are rendered with them, and each ?.$callMethod
    // call does nothing while they are null.
    val chooseImgPopup = ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>(null)
    val subtipPopup = ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>(null)
    val freeList = ref<Any?>(null)
    // Opens the image picker popup, or the tip popup when no more creations are allowed.
    fun genChooseImgFn(): UTSPromise<Unit> {
        // The order matters: the event dot is logged even for logged-out users, and the quota
        // check runs only after the login check passes.
        return wrapUTSPromise(suspend w@{
            eventDot(2, UTSJSONObject())
            if (!http.checkLogin()) {
                return@w
            }
            if (!await(checkCanCreate())) {
                subtipPopup.value?.`$callMethod`("open")
                return@w
            }
            chooseImgPopup.value?.`$callMethod`("open")
        })
    }
    // A missing option falls back to a default, for example no show_tab gives showTab 1 and no id
    // gives 0; a non-numeric value makes toInt throw.
    onLoad(fun(options) {
        vData.title = options["title"] ?: ""
        vData.id = (options["id"] ?: "0").toInt()
        vData.showTab = (options["show_tab"] ?: "1").toInt()
    })
    // This pushes the select page with navigateTo rather than popping the stack.
    val back = fun(){
        uni_navigateTo(NavigateToOptions(
            url = "/pages/ai/select"
        ))
    }
    val chooseImg = ::genChooseImgFn
    // Uploads the photo, then requests generation. The loading overlay stays up until success or
    // failure, and every failure is caught below and turned into a toast.
    fun genUploadImgFn(info: ChooseImageSuccess): UTSPromise<Unit> {
        return wrapUTSPromise(suspend w@{
            try {
                chooseImgPopup.value?.`$callMethod`("close")
                uni_showLoading(ShowLoadingOptions(
                    title = "图片上传中",
                    mask = true
                ))
                // Only the first chosen file is used; an empty selection throws here and lands in
                // the catch block.
                val imgUrl = await(http.upload(info.tempFilePaths[0], info.tempFiles[0].path))
                // Except on tab 2, the uploaded URL is shown at once, so the user sees their photo
                // while generation runs.
                if (!numberEquals(vData.showTab, 2)) {
                    vData.img_url = imgUrl
                }
                val template_title = vData.title
                val taskId = vData.id
                // A second showLoading replaces the upload message, so the overlay is never hidden
                // between the two steps.
                uni_showLoading(ShowLoadingOptions(
                    title = "正在生成...",
                    mask = true
                ))
                // The response is cast to String, so a non-string reply throws and is reported
                // through the catch block.
                val generatingData = await(http.post(RequestParam(
                    url = Api.createImg,
                    data = UTSJSONObject(Map(utsArrayOf(
                        utsArrayOf(
                            "img_url",
                            imgUrl
                        ),
                        utsArrayOf(
                            "title",
                            template_title
                        ),
                        utsArrayOf(
                            "id",
                            taskId
                        )
                    )))
                ))) as String
                uni_hideLoading()
                // On tab 2 the result is not displayed: img_url keeps its earlier value, and
                // confirming the modal leaves through back().
                if (!numberEquals(vData.showTab, 2)) {
                    uni_showToast(ShowToastOptions(
                        title = "生成成功",
                        icon = "success",
                        duration = 1000
                    ))
                    vData.img_url = generatingData
                } else {
                    uni_showModal(ShowModalOptions(
                        title = "提示",
                        content = "视频生成中，预计需要3-5分钟。\n您可返回体验其它功能，稍后在\n「生成记录」中查看。",
                        showCancel = false,
                        success = fun(res){
                            if (res.confirm) {
                                back()
                            }
                        }
                    ))
                }
                // state becomes true in both branches, and the user info is refreshed only after a
                // successful generation.
                vData.state = true
                freshUserInfo()
            }
             catch (err: Throwable) {
                // The overlay must be hidden here because a failure can happen while either
                // loading message is up.
                uni_hideLoading()
                uni_showToast(ShowToastOptions(
                    title = err.message as String,
                    position = "bottom"
                ))
                console.log(JSON.stringify(err))
            }
        })
    }
    val uploadImg = ::genUploadImgFn
    // type is "album" or "camera", matching the popup buttons. It is kept in checkId so that
    // confirmUpload can reopen the same source. The returned upload promise is not awaited.
    val chooseImgByType = fun(type: String) {
        vData.checkId = type
        uni_chooseImage(ChooseImageOptions(
            count = 1,
            sourceType = utsArrayOf(type),
            success = fun(res){
                // The local path is kept before upload so that makeAgain can later restore the
                // untouched photo.
                vData.orgin_url = res.tempFilePaths[0]
                uploadImg(res)
            }
        ))
    }
    val confirmUpload = fun(){
        // Consent is saved, and the picker opens again on the source last chosen (checkId).
        uni_setStorageSync("isAgreeUpload", true)
        chooseImgByType(vData.checkId)
    }
    val close = fun(){
        chooseImgPopup.value?.`$callMethod`("close")
    }
    // The current img_url goes through getImageInfo first, and the path it returns is what gets
    // saved. Confirming the success modal opens the picker, and the path of the chosen file is
    // shown as a toast.
    fun genSaveImageToPhotosAlbumFn() {
        uni_getImageInfo(GetImageInfoOptions(
            src = vData.img_url,
            fail = fun(err){
                console.log(err, " at pages/select/select.uvue:327" as String)
            },
            success = fun(info){
                uni_saveImageToPhotosAlbum(SaveImageToPhotosAlbumOptions(
                    filePath = info.path,
                    success = fun(result){
                        uni_showModal(ShowModalOptions(
                            title = "图片保存成功，去我的相册查看",
                            success = fun(res){
                                if (res.confirm) {
                                    uni_chooseImage(ChooseImageOptions(
                                        count = 1,
                                        success = fun(res){
                                            uni_showToast(ShowToastOptions(
                                                title = res.tempFilePaths[0],
                                                icon = "none"
                                            ))
                                        }
                                    ))
                                }
                            }
                        ))
                    },
                    fail = fun(err){
                        console.log(err, " at pages/select/select.uvue:352" as String)
                    }
                ))
            }
        ))
    }
    val saveImageToPhotosAlbum = ::genSaveImageToPhotosAlbumFn
    // Restores the picked photo and clears state without calling the server, so the next chooseImg
    // starts a fresh generation.
    fun genMakeAgainFn() {
        vData.img_url = vData.orgin_url
        vData.state = false
    }
    val makeAgain = ::genMakeAgainFn
    // Only the login check runs here.
    val openVip = fun(){
        http.checkLogin()
    }
    // Types 1 and 2 share the same payload, type 3 shares to the timeline with no payload, and any
    // other number does nothing.
    val share = fun(type: Int){
        if (!http.checkLogin()) {
            return
        }
        // Tab 1 gives the path "/templateDom"; any other tab gives "/templateDomvideoIn".
        val str_id = if (numberEquals(vData.showTab, 1)) {
            ""
        } else {
            "videoIn"
        }
        when(type){
            1 -> http.shareFriend(UTSJSONObject(Map(utsArrayOf(
                utsArrayOf(
                    "imageUrl",
                    vData.img_url
                ),
                utsArrayOf(
                    "title",
                    vData.title
                ),
                utsArrayOf(
                    "id",
                    vData.id
                ),
                utsArrayOf(
                    "type",
                    vData.img_url.indexOf(".mp4") == -1
                )
            ))), "/templateDom"+str_id)
            2 -> http.shareGroup(UTSJSONObject(Map(utsArrayOf(
                utsArrayOf(
                    "imageUrl",
                    vData.img_url
                ),
                utsArrayOf(
                    "title",
                    vData.title
                ),
                utsArrayOf(
                    "id",
                    vData.id
                ),
                utsArrayOf(
                    "type",
                    vData.img_url.indexOf(".mp4") == -1
                )
            ))), "/templateDom"+str_id)
            3 -> http.shareTimeLine()
        }
    }
    val closeSubtip = fun(){
        subtipPopup.value?.`$callMethod`("close");
    }
    __expose(utsMapOf(
        "vData" to vData
    ))
    // Each node is wired to one handler. The first popup offers album, camera, confirm and close,
    // and the second offers the VIP action and close.
    return fun(): Any? {
        val popup = resolveComponent("ux-popup")
        return createElementVNode("view", utsMapOf("class" to "page"), utsArrayOf(
            createElementVNode("image", utsMapOf("src" to vData.img_url, "onClick" to chooseImg)),
            createElementVNode("view", utsMapOf("onClick" to makeAgain)),
            createElementVNode("view", utsMapOf("onClick" to saveImageToPhotosAlbum)),
            createElementVNode("view", utsMapOf("onClick" to fun(){ share(1) })),
            createElementVNode("view", utsMapOf("onClick" to fun(){ share(2) })),
            createElementVNode("view", utsMapOf("onClick" to fun(){ share(3) })),
            createElementVNode("view", utsMapOf("onClick" to back)),
            createVNode(popup, utsMapOf("ref_key" to "chooseImgPopup", "ref" to chooseImgPopup), utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return utsArrayOf(
                        createElementVNode("view", utsMapOf("onClick" to fun(){ chooseImgByType("album") })),
                        createElementVNode("view", utsMapOf("onClick" to fun(){ chooseImgByType("camera") })),
                        createElementVNode("view", utsMapOf("onClick" to confirmUpload)),
                        createElementVNode("view", utsMapOf("onClick" to close))
                    )
                }),
                "_" to 1
            )),
            createVNode(popup, utsMapOf("ref_key" to "subtipPopup", "ref" to subtipPopup), utsMapOf(
                "default" to withSlotCtx(fun(): UTSArray<Any> {
                    return utsArrayOf(
                        createElementVNode("view", utsMapOf("onClick" to openVip)),
                        createElementVNode("view", utsMapOf("onClick" to closeSubtip))
                    )
                }),
                "_" to 1
            ))
        ))
    }
}
