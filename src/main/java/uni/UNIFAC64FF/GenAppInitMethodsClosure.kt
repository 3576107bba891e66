/*
 * Sets up runtime permission prompts at app start. It installs permissionTips, then registers a
 * listener with three callbacks, and the first two only log the permission lists they receive. The
 * third gets a map from permission to status. It rebuilds the tips without denied entries and, on
 * a denial, shows a modal whose confirm button opens the app's permission settings. Huawei devices
 * get a fixed message; other brands get matching text from perssionReText.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.openAppAuthorizeSetting as uni_openAppAuthorizeSetting
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts.resolveUTSKeyIterator
import io.dcloud.uts.toLowerCase
import uts.sdk.modules.DCloudUniOpenAppAuthorizeSetting.OpenAppAuthorizeSettingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalSuccess
import uts.sdk.modules.uniRegisterRequestPermissionTips.RequestPermissionTipsListener
import uts.sdk.modules.uniRegisterRequestPermissionTips.registerRequestPermissionTipsListener
import uts.sdk.modules.uniRegisterRequestPermissionTips.setRequestPermissionTips

object GenAppInitMethodsClosure : () -> Unit {
    override fun invoke() {
        // Read once at registration and captured by the third callback.
        var brand: String = commonParam.device_brand
        setRequestPermissionTips(permissionTips)
        registerRequestPermissionTipsListener(RequestPermissionTipsListener({
            e: UTSArray<String> ->

            console.log(e)
        }, {
            e: UTSArray<String> ->

            console.log(e)
        }, {
            e: UTSJSONObject ->

            console.log(e)
            val tips: UTSJSONObject = UTSJSONObject()
            // Stays empty unless a denied permission ends with a perssionReText key; with several
            // matches, the last one assigned wins.
            var tip: String = ""
            for (key in resolveUTSKeyIterator(permissionTips)) {
                if (e[key] == "denied") {
                    // Pick the hint text whose key suffix matches the denied permission
                    for (tex in resolveUTSKeyIterator(perssionReText)) {
                        if (key.endsWith(tex)) {
                            tip = perssionReText[tex]!! as String
                        }
                    }
                } else {
                    // Only non-denied permissions keep their tips, so the setRequestPermissionTips
                    // call below drops the denied ones.
                    tips[key] = permissionTips[key]
                }
            }
            setRequestPermissionTips(tips)
            if (brand.toLowerCase() == "huawei") {
                var isQuxiao: Boolean = false
                for (key in resolveUTSKeyIterator(permissionTips)) {
                    if (e[key] == "denied") {
                        isQuxiao = true
                    }
                }
                if (isQuxiao) {
                    uni_showModal(ShowModalOptions(content = "权限已经被拒绝，请前往设置中开启", success = {
                        res: ShowModalSuccess ->

                        if (res.confirm) {
                            uni_openAppAuthorizeSetting(OpenAppAuthorizeSettingOptions())
                        }
                    }))
                }
            } else {
                // On non-Huawei brands no modal appears when no hint text matched, including when
                // nothing was denied.
                if (tip == "") {
                    return@RequestPermissionTipsListener
                }
                uni_showModal(ShowModalOptions(content = tip, success = {
                    res: ShowModalSuccess ->

                    if (res.confirm) {
                        uni_openAppAuthorizeSetting(OpenAppAuthorizeSettingOptions())
                    }
                }))
            }
        }))
    }
}
