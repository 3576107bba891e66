// Stand-in for the framework's uni API (io.dcloud.uniapp.extapi; not served), the functions the app
// calls beyond prompts, storage, network and routes: media, exit, window, privacy, payment, fonts
// and the app-wide event bus.
package io.dcloud.uniapp.extapi

import android.graphics.Typeface
import io.dcloud.uniapp.framework.extapi.LoadFontFaceFail
import io.dcloud.uniapp.framework.extapi.LoadFontFaceOptions
import io.dcloud.uniapp.vue.callHandler
import io.dcloud.uts.UTSAndroid
import java.io.File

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

/** The font faces that loadFontFace loaded, by family. */
val loadedFontFaces = HashMap<String, Typeface>()

/** Loads a font (source url('/static/…') or a path) from the app's assets or files. */
fun loadFontFace(options: LoadFontFaceOptions) {
    val context = UTSAndroid.getAppContext()!!
    val path = Regex("url\\(['\"]?([^'\")]+)['\"]?\\)").find(options.source)?.groupValues?.get(1) ?: options.source
    val typeface = try {
        val file = File(UTSAndroid.convert2AbsFullPath(path))
        if (file.exists()) Typeface.createFromFile(file) else Typeface.createFromAsset(context.assets, "apps/" + UTSAndroid.getAppId() + "/www/" + path.removePrefix("/"))
    } catch (e: Exception) {
        null
    }
    if (typeface == null) {
        val err = LoadFontFaceFail(99, "loadFontFace:fail font `${options.source}` is not found")
        options.fail?.invoke(err)
        options.complete?.invoke(err)
    } else {
        loadedFontFaces[options.family] = typeface
        val res = AsyncApiSuccessResult("loadFontFace:ok")
        options.success?.invoke(res)
        options.complete?.invoke(res)
    }
}

private val eventBus = LinkedHashMap<String, MutableList<Pair<Function<*>, Boolean>>>()

/** Listens to an app-wide event. */
fun `$on`(eventName: String, callback: Function<*>): Number {
    eventBus.getOrPut(eventName) { ArrayList() }.add(callback to false)
    return eventBus[eventName]!!.size
}

fun `$once`(eventName: String, callback: Function<*>): Number {
    eventBus.getOrPut(eventName) { ArrayList() }.add(callback to true)
    return eventBus[eventName]!!.size
}

/** Stops listening: the callback, or every listener of the event. */
fun `$off`(eventName: String? = null, callback: Function<*>? = null) {
    if (eventName == null) eventBus.clear()
    else if (callback == null) eventBus.remove(eventName)
    else eventBus[eventName]?.removeAll { it.first == callback }
}

fun `$emit`(eventName: String, vararg args: Any?) {
    val listeners = eventBus[eventName]?.toList() ?: return
    eventBus[eventName]?.removeAll { it.second }
    listeners.forEach { callHandler(it.first, args.toList()) }
}
