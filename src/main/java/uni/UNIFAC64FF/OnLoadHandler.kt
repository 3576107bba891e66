/*
 * Handles page load by storing the showTab query value on vData, then starting init.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.parseInt

class OnLoadHandler(private val vData: RecordData, private val init: () -> UTSPromise<Unit>): Function1<OnLoadOptions, Unit> {
    override fun invoke(res: OnLoadOptions): Unit {
        vData.showTab = parseInt(res["showTab"] ?: "0")
        // The returned promise is not awaited, so onLoad returns before init settles.
        init()
    }
}
