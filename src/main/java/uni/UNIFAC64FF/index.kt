package uni.UNIFAC64FF

import android.content.pm.PackageManager
import io.dcloud.uniapp.extapi.getImageInfo as uni_getImageInfo
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import java.util.concurrent.atomic.AtomicReference
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions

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
