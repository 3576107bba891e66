/*
 * Toggles the personalised-recommendation flag on the shared page data, persists it under "person"
 * and reports the new state in a bottom toast.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal class GenPagesMeMeCompanionSetupChangePersonClosure1x1 : Function0<Unit> {
    var vData: MeData
    constructor(vData: MeData) : super() {
        this.vData = vData
    }
    override fun invoke() {
        this.vData.person = !this.vData.person
        // Stored right after the flip, so storage matches the in-memory flag.
        setStorageSync("person", this.vData.person)
        showToast(ShowToastOptions(title = if (this.vData.person) {
            "个性化推荐已打开"
        } else {
            "个性化推荐已关闭"
        }, position = "bottom"))
    }
}
