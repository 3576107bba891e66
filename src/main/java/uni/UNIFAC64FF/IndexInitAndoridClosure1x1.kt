/*
 * Reads the Android device identifiers through getDeviceId, logs the full result and stores it as
 * JSON under "androidInfo", then copies its fields into the shared commonParam and calls
 * reslove(null). If anything fails, whether in the call or inside the callback, a bottom toast is
 * shown and reject is called with the same message.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.androidDeviceid.Device
import uts.sdk.modules.androidDeviceid.getDeviceId

object IndexInitAndoridClosure1x1 : ((Any?) -> Unit, (Any?) -> Unit) -> Unit {
    override fun invoke(reslove: (Any?) -> Unit, reject: (Any?) -> Unit) {
        try {
            getDeviceId(fun(res: Device){
                try {
                    console.log(JSON.stringify(res))
                    setStorageSync("androidInfo", JSON.stringify(res));
                    // The !! asserts throw inside the callback, so the inner try block turns a
                    // missing field into reject.
                    commonParam.uuid = res.gUID!!
                    // oaid is set only when supportedOAID is true. Otherwise commonParam.oaid
                    // keeps whatever value it already had.
                    if (res.supportedOAID!!){
                        commonParam.oaid = res.oAID!!
                    }
                    // imei is always set to empty here, whatever the device reports.
                    commonParam.imei = "";
                    commonParam.androidid = res.androidID!!;
                    reslove(null)
                } catch (e: Throwable) {
                    showToast(ShowToastOptions(title = "获取android信息失败", position="bottom"));
                    reject("获取android信息失败")
                }
            })
        } catch (e: Throwable) {
            showToast(ShowToastOptions(title = "获取android信息失败", position="bottom"));
            reject("获取android信息失败")
        }
    }
}
