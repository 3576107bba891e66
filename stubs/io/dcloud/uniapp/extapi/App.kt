// Stand-in for the framework's uni API (io.dcloud.uniapp.extapi; not served), the functions the app
// calls beyond prompts, storage, network and routes: media, exit, window, privacy, payment, fonts
// and the app-wide event bus.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.NativeLoadFontFaceOptions
import io.dcloud.uniapp.framework.Router
import io.dcloud.uniapp.framework.extapi.LoadFontFaceFail
import io.dcloud.uniapp.framework.extapi.LoadFontFaceOptions
import io.dcloud.uniapp.vue.callHandler
import io.dcloud.uts.UTSAndroid

val chooseImage = uts.sdk.modules.DCloudUniMedia.chooseImage
val previewImage = uts.sdk.modules.DCloudUniMedia.previewImage
val saveImageToPhotosAlbum = uts.sdk.modules.DCloudUniMedia.saveImageToPhotosAlbum
val saveVideoToPhotosAlbum = uts.sdk.modules.DCloudUniMedia.saveVideoToPhotosAlbum
val exit = uts.sdk.modules.DCloudUniExit.exit
val getWindowInfo = uts.sdk.modules.DCloudUniGetWindowInfo.getWindowInfo
val openAppAuthorizeSetting = uts.sdk.modules.DCloudUniOpenAppAuthorizeSetting.openAppAuthorizeSetting
val getPrivacySetting = uts.sdk.modules.DCloudUniPrivacy.getPrivacySetting
val onPrivacyAuthorizationChange = uts.sdk.modules.DCloudUniPrivacy.onPrivacyAuthorizationChange
val offPrivacyAuthorizationChange = uts.sdk.modules.DCloudUniPrivacy.offPrivacyAuthorizationChange
val requestPayment = uts.sdk.modules.DCloudUniPayment.requestPayment

fun rpx2px(rpx: Number): Number = UTSAndroid.rpx2px(rpx)

/**
 * Loads a font (source url('/static/…') or a path) through the native app (global) or the top
 * page, which keep it for the texts whose font family it is.
 */
fun loadFontFace(options: LoadFontFaceOptions) {
    val native = NativeLoadFontFaceOptions(options.family, options.source, success = {
        val res = AsyncApiSuccessResult("loadFontFace:ok")
        options.success?.invoke(res)
        options.complete?.invoke(res)
    }, fail = { message ->
        val err = LoadFontFaceFail(99, message)
        options.fail?.invoke(err)
        options.complete?.invoke(err)
    })
    if (options.global == true) (Router.nativeApp as IUniNativeApp).loadFontFace(native)
    else Router.top()?.native?.loadFontFace(native) ?: native.fail!!("loadFontFace:fail no page is open")
}

private val eventBus = LinkedHashMap<String, MutableList<Function<*>>>()

/** Listens to an app-wide event. */
fun `$on`(eventName: String, callback: Function<*>): Number {
    eventBus.getOrPut(eventName) { ArrayList() }.add(callback)
    return eventBus[eventName]!!.size
}

/** Stops listening: the callback, or every listener of the event. */
fun `$off`(eventName: String? = null, callback: Function<*>? = null) {
    if (eventName == null) eventBus.clear()
    else if (callback == null) eventBus.remove(eventName)
    else eventBus[eventName]?.remove(callback)
}

fun `$emit`(eventName: String, vararg args: Any?) {
    eventBus[eventName]?.toList()?.forEach { callHandler(it, args.toList()) }
}
