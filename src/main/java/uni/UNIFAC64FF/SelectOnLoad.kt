/*
 * Handles page load. It reads showTab and param from the load options, decodes param as ItemData1
 * JSON into vData, and initializes shareSdk only when userInfo.phone is not empty.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import io.dcloud.uts.globalError
import io.dcloud.uts.parseInt
import uts.sdk.modules.shareSdk.shareSdk

internal open class SelectOnLoad: (OnLoadOptions) -> Unit {
    var vData: SelectData;
    constructor(vData: SelectData) {
        this.vData = vData
    }
    override fun invoke(option: OnLoadOptions) {
        val param = option["param"] ?: ""
        var showTab = option["showTab"]
        // A missing showTab defaults to "0", which gives vData.showTab the value 0.
        if (showTab == null) {
            showTab = "0"
        }
        vData.showTab = parseInt(showTab!!)
        console.log(vData.showTab)
        var data: ItemData1? = null
        // A String target is cast directly, anything else is decoded with Gson
        if ("String" == "ItemData1") {
            data = param as ItemData1
        } else {
            // globalError for the current thread name is cleared before decoding and set to the
            // exception on failure; data then stays null.
            globalError.set(Thread.currentThread().name, null)
            try {
                data = JSON.cacheParseGson.fromJson<ItemData1>(param, ItemData1TypeToken().type)
            } catch (e: Exception) {
                globalError.set(Thread.currentThread().name, e)
            }
        }
        // Only a decoded item changes vData. orgin_url receives img_url as well, so both fields
        // start out equal.
        if (data != null) {
            vData.img_url = data.img_url
            vData.title = data.title
            vData.orgin_url = data.img_url
            vData.id = data.id
        }
        if (userInfo.phone != "") {
            shareSdk.init(UTSAndroid.uniActivity!!, true)
        }
    }
}
