package uni.UNIFAC64FF

import android.content.pm.PackageManager
import io.dcloud.uniapp.extapi.getImageInfo as uni_getImageInfo
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.openDialogPage as uni_openDialogPage
import io.dcloud.uniapp.framework.UniPageMeta
import io.dcloud.uniapp.framework.UniPageRoute
import io.dcloud.uniapp.framework.__uniConfig
import io.dcloud.uniapp.framework.__uniRoutes
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createSSRApp
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsMapOf
import io.dcloud.uts.wrapUTSPromise
import java.util.concurrent.atomic.AtomicReference
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.shareSdk.Scene
import uts.sdk.modules.shareSdk.ShareOption
import uts.sdk.modules.shareSdk.shareSdk

// 服务器地址：manifest 的 SERVER_URL 配置
val serverUrl: String = UTSAndroid.getAppContext()?.let {
    it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA).metaData?.getString("SERVER_URL")
} ?: ""
val httpBase: String = serverUrl
val httpLogin: String = serverUrl

// 阿里云oss直传
val url: String = "$serverUrl/oss/"
val cdnUrl: String = "$serverUrl/cdn/"
val OSSAccessKeyId: String = "LTAI5tLxpkLocalKey"
val policy: String = "eyJleHBpcmF0aW9uIjoiMjA5OS0xMi0zMVQyMzo1OTo1OS4wMDBaIiwiY29uZGl0aW9ucyI6W1siY29udGVudC1sZW5ndGgtcmFuZ2UiLDAsMTA0ODU3NjBdLFsic3RhcnRzLXdpdGgiLCIka2V5IiwiY2FtZXJhL3VzZXJfdXBsb2FkLyJdXX0="
val signature: String = "h+SMWx9Jlfs+zokUv9peyqzK7Jc="

// 协议地址
val userUrl: String = "$serverUrl/agreement/user"
val privateUrl: String = "$serverUrl/agreement/private"
val personUrl: String = "$serverUrl/agreement/person"
val perssionUrl: String = "$serverUrl/agreement/permission"
val otherUrl: String = "$serverUrl/agreement/other"
val vipUrl: String = "$serverUrl/agreement/vip"

// 公共参数，uid 和 device_id 取自缓存
val commonParam: CommonParam = reactive(CommonParam(getStorageSync("uid") as String, getStorageSync("device_id") as String, "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, "", "", "", ""))
var isSetDeviceId: Boolean = commonParam.device_id != ""
val userInfo: UserInfo = reactive(UserInfo(0, 0, "", "", 0))
val subConfig: SubConfig = reactive(SubConfig(0, 0, 0, 0))

val setCommonParam = IndexSetCommonParamClosure
val setUid = IndexSetUidClosure
val setDeviceId = IndexSetDeviceIdClosure
val setUserInfo = IndexSetUserInfoClosure
val setSubConfig = IndexSetSubConfigClosure
val postRequest = HttpCompanionPostClosure
val uploadRequest = HttpCompanionUploadClosure

fun initAndorid(): UTSPromise<Any?> {
    return UTSPromise(IndexInitAndoridClosure1x1)
}

// 刷新用户信息
fun freshUserInfo(): UTSPromise<Unit> {
    return wrapUTSPromise(suspend {
        val res = await(http.post(RequestParam(Api.userInfo, IndexFreshUserInfoResClosure1x1(AtomicReference(getStorageSync("isLogin"))))))
        val info: UserInfo? = JSON.cacheParseGson.fromJson<UserInfo>(JSON.stringify(res), IndexFreshUserInfoInvokeSuspendInlinedParseTypeDefaultClosure1x1().type)
        if (info != null) {
            setUserInfo(info)
        }
    })
}

// 是否弹出订阅弹窗
fun checkPopup(): UTSPromise<Boolean> {
    return wrapUTSPromise(suspend {
        val res = await(http.post(RequestParam(Api.subConfig)))
        val conf: SubConfig? = JSON.cacheParseGson.fromJson<SubConfig>(JSON.stringify(res), IndexCheckPopupInvokeSuspendInlinedParseTypeDefaultClosure1x1().type)
        if (conf != null) {
            setSubConfig(conf)
        }
        numberEquals(subConfig.is_show, 1)
    })
}

// 是否还能制作
fun checkCanCreate(): UTSPromise<Boolean> {
    return wrapUTSPromise(suspend {
        val res = await(http.post(RequestParam(Api.checkCreate))) as UTSJSONObject
        res.getBoolean("can_create") == true
    })
}

// 埋点
fun eventDot(type: Number, data: UTSJSONObject) {
    console.log("eventDot", type, data)
}

// 图片后缀
fun get_suffix(path: String): UTSPromise<String> {
    return UTSPromise(fun(reslove, _) {
        uni_getImageInfo(GetImageInfoOptions(src = path, success = IndexGetSuffixClosure1x1(reslove), fail = IndexGetSuffixClosure1x2(reslove)))
    })
}

// 随机字符串
fun random_string(len: Number): String {
    val chars = "ABCDEFGHJKMNPQRSTWXYZabcdefhijkmnprstwxyz2345678"
    var str = ""
    for (i in 0 until len.toInt()) {
        str += chars[Math.floor(Math.random().toDouble() * chars.length).toInt()]
    }
    return str
}

// 身份证校验：号码格式、出生日期和校验位
fun checkIDCard(idcode: String): String {
    if (!Regex("^[1-9]\\d{16}[\\dXx]$").matches(idcode)) {
        return "身份证号码格式错误"
    }
    val birth = idcode.substring(6, 14)
    val date = try {
        java.time.LocalDate.parse(birth, java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
    } catch (e: Exception) {
        null
    }
    if (date == null || date.isAfter(java.time.LocalDate.now())) {
        return "身份证出生日期错误"
    }
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    var sum = 0
    for (i in 0 until 17) {
        sum += (idcode[i] - '0') * weights[i]
    }
    if ("10X98765432"[sum % 11] != idcode[17].uppercaseChar()) {
        return "身份证校验位错误"
    }
    return "ok"
}

// 再按一次退出的计时
var firstBackTime: Number = 0

// 权限申请说明
val permissionTips: UTSJSONObject = UTSJSONObject(utsMapOf(
    "android.permission.CAMERA" to "<h4>相机权限使用说明</h4><font color=#cccccc>用于拍摄照片，上传人脸素材制作图片和视频</font>",
    "android.permission.READ_EXTERNAL_STORAGE" to "<h4>存储权限使用说明</h4><font color=#cccccc>用于从相册选择照片，上传人脸素材</font>",
    "android.permission.WRITE_EXTERNAL_STORAGE" to "<h4>存储权限使用说明</h4><font color=#cccccc>用于保存生成的图片和视频到相册</font>",
    "android.permission.READ_MEDIA_IMAGES" to "<h4>相册权限使用说明</h4><font color=#cccccc>用于从相册选择照片，上传人脸素材</font>"
))

// 权限被拒绝后的提示
val perssionReText: UTSJSONObject = UTSJSONObject(utsMapOf(
    "CAMERA" to "相机权限已被拒绝，无法拍照，请前往设置中开启",
    "STORAGE" to "存储权限已被拒绝，无法选择或保存图片，请前往设置中开启",
    "IMAGES" to "相册权限已被拒绝，无法选择图片，请前往设置中开启"
))

// 打开网页：以对话框页面打开全屏 web-view
fun openUrl(url: String, title: String) {
    uni_openDialogPage(OpenDialogPageOptions(
        url = "/pages/component/fullWebviewPage?url=" + encodeURIComponent(url) + "&title=" + encodeURIComponent(title),
        fail = IndexOpenUrlClosure2
    ))
}

// 分享图片：按渠道交给分享模块
fun shareImageWithType(type: ShareType, path: String) {
    val option = ShareOption(url = path, text = "", cover = path)
    when (type) {
        ShareType.DY -> shareSdk.shareImageWithDy(option)
        ShareType.KS -> shareSdk.shareImageWithKs(option)
        ShareType.WX -> shareSdk.shareImageWithWx(option.also { it.scene = Scene.Session })
        ShareType.WXPYQ -> shareSdk.shareImageWithWx(option.also { it.scene = Scene.Timeline })
        ShareType.XHS -> shareSdk.shareImageWithXhs(option)
        ShareType.MORE -> shareWithSystem(option, false)
    }
}

// 系统分享面板
fun shareWithSystem(option: ShareOption, video: Boolean) {
    val activity = UTSAndroid.getUniActivity() ?: return
    val file = java.io.File(android.net.Uri.parse(option.url).path!!)
    val uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
    val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType(if (video) "video/*" else "image/*")
        .putExtra(android.content.Intent.EXTRA_STREAM, uri).addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(android.content.Intent.createChooser(intent, null))
}

// 分享视频：本地文件和视频地址
fun shareVideoWithType(type: ShareType, path: String, url: String) {
    val option = ShareOption(url = path, text = "", videoUrl = url)
    when (type) {
        ShareType.DY -> shareSdk.shareVideoWithDy(option)
        ShareType.KS -> shareSdk.shareVideoWithKs(option)
        ShareType.WX -> shareSdk.shareVideoWithWx(option.also { it.scene = Scene.Session })
        ShareType.WXPYQ -> shareSdk.shareVideoWithWx(option.also { it.scene = Scene.Timeline })
        ShareType.XHS -> shareSdk.shareVideoWithXhs(option)
        ShareType.MORE -> shareWithSystem(option, true)
    }
}

val GenAppClass = CreateVueComponent(IndexGenAppClassClosure, IndexGenAppClassClosure2)
val GenPagesLannchLannchClass = CreateVueComponent(IndexGenPagesLannchLannchClassClosure, IndexGenPagesLannchLannchClassClosure2)
val GenPagesIndexIndexClass = CreateVueComponent(IndexGenPagesIndexIndexClassClosure, IndexGenPagesIndexIndexClassClosure2)
val GenPagesHomeHomeClass = CreateVueComponent(IndexGenPagesHomeHomeClassClosure, IndexGenPagesHomeHomeClassClosure2)
val GenPagesMeMeClass = CreateVueComponent(IndexGenPagesMeMeClassClosure, IndexGenPagesMeMeClassClosure2)
val GenPagesAboutAboutClass = CreateVueComponent(IndexGenPagesAboutAboutClassClosure, IndexGenPagesAboutAboutClassClosure2)
val GenPagesComponentAccountClass = CreateVueComponent(IndexGenPagesComponentAccountClassClosure, IndexGenPagesComponentAccountClassClosure2)
val GenPagesComponentCommonPopupClass = CreateVueComponent(IndexGenPagesComponentCommonPopupClassClosure, IndexGenPagesComponentCommonPopupClassClosure2)
val GenPagesComponentOnekeyloginClass = CreateVueComponent(IndexGenPagesComponentOnekeyloginClassClosure, IndexGenPagesComponentOnekeyloginClassClosure2)
val GenPagesComponentPhoneloginClass = CreateVueComponent(IndexGenPagesComponentPhoneloginClassClosure, IndexGenPagesComponentPhoneloginClassClosure2)
val GenPagesComponentPrivacyClass = CreateVueComponent(IndexGenPagesComponentPrivacyClassClosure, IndexGenPagesComponentPrivacyClassClosure2)
val GenPagesComponentFullWebviewPageClass = CreateVueComponent(IndexGenPagesComponentFullWebviewPageClassClosure, IndexGenPagesComponentFullWebviewPageClassClosure2)
val GenPagesFeedFeedClass = CreateVueComponent(IndexGenPagesFeedFeedClassClosure, IndexGenPagesFeedFeedClassClosure2)
val GenPagesHelpHelpClass = CreateVueComponent(IndexGenPagesHelpHelpClassClosure, IndexGenPagesHelpHelpClassClosure2)
val GenPagesPriviewPriviewClass = CreateVueComponent(IndexGenPagesPriviewPriviewClassClosure, IndexGenPagesPriviewPriviewClassClosure2)
val GenPagesRecordRecordClass = CreateVueComponent(IndexGenPagesRecordRecordClassClosure, IndexGenPagesRecordRecordClassClosure2)
val GenPagesSelectSelectClass = CreateVueComponent(IndexGenPagesSelectSelectClassClosure, IndexGenPagesSelectSelectClassClosure2)
val GenPagesVipVipClass = CreateVueComponent(IndexGenPagesVipVipClassClosure, IndexGenPagesVipVipClassClosure2)
val GenUniModulesUnixUiComponentsUxHeaderUxHeaderClass = CreateVueComponent(IndexGenUniModulesUnixUiComponentsUxHeaderUxHeaderClassClosure, IndexGenUniModulesUnixUiComponentsUxHeaderUxHeaderClassClosure2)
val GenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClass = CreateVueComponent(IndexGenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClassClosure, IndexGenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClassClosure2)
val GenUniModulesUnixUiComponentsUxImageUxImageClass = CreateVueComponent(IndexGenUniModulesUnixUiComponentsUxImageUxImageClassClosure, IndexGenUniModulesUnixUiComponentsUxImageUxImageClassClosure2)
val GenUniModulesUnixUiComponentsUxPopupUxPopupClass = CreateVueComponent(IndexGenUniModulesUnixUiComponentsUxPopupUxPopupClassClosure, IndexGenUniModulesUnixUiComponentsUxPopupUxPopupClassClosure2)
val GenUniModulesUnixUiComponentsUxFooterBarUxFooterBarClass = CreateVueComponent(IndexGenUniModulesUnixUiComponentsUxFooterBarUxFooterBarClassClosure, IndexGenUniModulesUnixUiComponentsUxFooterBarUxFooterBarClassClosure2)
val GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigationClass = CreateVueComponent(IndexGenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigationClassClosure, IndexGenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigationClassClosure2)
val GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimateClass = CreateVueComponent(IndexGenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimateClassClosure, IndexGenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimateClassClosure2)
val GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCardClass = CreateVueComponent(IndexGenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCardClassClosure, IndexGenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCardClassClosure2)

// 同一组件的小写名字
@JvmField val genPagesComponentCommonPopupClass = GenPagesComponentCommonPopupClass
@JvmField val genUniModulesUnixUiComponentsUxHeaderUxHeaderClass = GenUniModulesUnixUiComponentsUxHeaderUxHeaderClass
@JvmField val genUniModulesUnixUiComponentsUxStatusBarUxStatusBarClass = GenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClass
@JvmField val genUniModulesUnixUiComponentsUxImageUxImageClass = GenUniModulesUnixUiComponentsUxImageUxImageClass
@JvmField val genUniModulesUnixUiComponentsUxPopupUxPopupClass = GenUniModulesUnixUiComponentsUxPopupUxPopupClass
@JvmField val genUniModulesUnixUiComponentsUxAccordionCardUxAccordionCardClass = GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCardClass

// 应用的全局样式
val runBlock1 = run {
    __uniConfig.getAppStyles = IndexRunBlock1Closure1x1
}

fun createApp(): UTSJSONObject {
    val app = createSSRApp(GenAppClass)
    val result = UTSJSONObject()
    result["app"] = app
    return result
}

fun main(app: UniNativeApp) {
    definePageRoutes()
    defineAppConfig()
    (createApp()["app"] as io.dcloud.uniapp.vue.VueApp).mount(app, GenUniApp())
}

fun definePageRoutes() {
    val custom = utsMapOf<String, Any?>("navigationStyle" to "custom")
    __uniRoutes.push(UniPageRoute(path = "pages/lannch/lannch", component = GenPagesLannchLannchClass, meta = UniPageMeta(isQuit = true, isEntry = true), style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/index/index", component = GenPagesIndexIndexClass, meta = UniPageMeta(isQuit = true), style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/about/about", component = GenPagesAboutAboutClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/component/account", component = GenPagesComponentAccountClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/component/onekeylogin", component = GenPagesComponentOnekeyloginClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/component/phonelogin", component = GenPagesComponentPhoneloginClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/component/privacy", component = GenPagesComponentPrivacyClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/component/fullWebviewPage", component = GenPagesComponentFullWebviewPageClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/feed/feed", component = GenPagesFeedFeedClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/help/help", component = GenPagesHelpHelpClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/priview/priview", component = GenPagesPriviewPriviewClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/record/record", component = GenPagesRecordRecordClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/select/select", component = GenPagesSelectSelectClass, style = custom))
    __uniRoutes.push(UniPageRoute(path = "pages/vip/vip", component = GenPagesVipVipClass, style = custom))
}

fun defineAppConfig() {
    __uniConfig.entryPagePath = "/pages/lannch/lannch"
    __uniConfig.globalStyle = utsMapOf("navigationBarTextStyle" to "black", "navigationBarTitleText" to "AiDemo", "navigationBarBackgroundColor" to "#F8F8F8", "backgroundColor" to "#F8F8F8", "navigationStyle" to "custom")
    __uniConfig.getTabBarConfig = IndexDefineAppConfigClosure
    __uniConfig.conditionUrl = ""
    __uniConfig.uniIdRouter = utsMapOf()
    __uniConfig.ready = true
}
