package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.parseInt

/**
 * onLoad handler: param is the record {id, title, img_url} as JSON and showTab its tab (2 is video).
 */
internal class GenPagesPriviewPriviewCompanionSetupClosure1x1(private val vData: PrivewData) : (OnLoadOptions) -> Unit {
    override fun invoke(options: OnLoadOptions) {
        // A missing showTab counts as 0, which is not the video tab.
        vData.showTab = parseInt(options["showTab"] ?: "0")
        // A parse error, or a missing param, leaves title and img_url as they were.
        val data = try {
            JSON.cacheParseGson.fromJson<ItemData1>(options["param"] ?: "", ItemData1TypeToken().type)
        } catch (e: Exception) {
            null
        }
        if (data != null) {
            vData.title = data.title
            vData.img_url = data.img_url
        }
    }
}
