/*
 * Builds the home page's setup: one reactive HomeData object is created and handed to every
 * closure that reads or writes page state, load and unload hooks are registered, and the handlers
 * plus state are returned for rendering. Tab data goes through the same path in genInitFn and
 * genChangeTabFn: post to an endpoint, turn the response into HomeDataRes entries, collect nav
 * items in a forEach callback, store both lists, then render. Only genChangeTabFn chooses the
 * endpoint by index and resets currentIndex.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniSwiperChangeEvent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import java.util.concurrent.atomic.AtomicReference

internal object GenPagesHomeHomeCompanionSetupClosure : (GenPagesHomeHome) -> Any {

    override operator fun invoke(__props: GenPagesHomeHome): Any {
        val __ins = getCurrentInstance()!!;
        val setupInstance = __ins.proxy as GenPagesHomeHome;
        val _cache = __ins.renderCache;
        // Every closure below shares this one instance, so their writes are what the page renders.
        var data: HomeData = reactive(HomeData(0, UTSArray<UXNavItem>(), UTSArray<ItemData>(), UTSArray<HomeDataRes>(), false));
        var renderProduct: (String) -> UTSPromise<Unit> = GenPagesHomeHomeCompanionSetupRenderProductClosure1x1(data)
        var init: () -> UTSPromise<Unit> = GenPagesHomeHomeCompanionSetupInitClosure1x1(data, renderProduct);
        var changeTab: (Number) -> UTSPromise<Unit> = GenPagesHomeHomeCompanionSetupChangeTabClosure1x1(data, renderProduct);
        // The load hook receives both init and changeTab, while the unload hook receives only
        // changeTab.
        onLoad(GenPagesHomeHomeCompanionSetupClosure1x1(init, changeTab));
        onUnload(GenPagesHomeHomeCompanionSetupClosure1x2(changeTab));
        var navChange: ((index: Number) -> Unit) = GenPagesHomeHomeCompanionSetupNavChangeClosure1x1(data)
        ;
        var swiperChange: ((e: UniSwiperChangeEvent) -> Unit) = GenPagesHomeHomeCompanionSetupSwiperChangeClosure1x1(data)
        ;
        var openItem: ((item: ItemData) -> Unit) = GenPagesHomeHomeCompanionSetupOpenItemClosure1x1(__props)
        ;
        var openRecord: (() -> Unit) = GenPagesHomeHomeCompanionSetupOpenRecordClosure1x1(__props)
        ;
        var openVip: (() -> Unit) = GenPagesHomeHomeCompanionSetupOpenVipClosure1x1
        ;
        return GenPagesHomeHomeCompanionSetupClosure1x3(openVip, openRecord, data, navChange, swiperChange, openItem);
    }
    /**
     * Copies the detail of the allData entry at currentIndex into renderData; currentIndex must
     * point at an existing entry when this runs.
     */
    internal fun `genRenderProductFn`(data: HomeData, key: String): UTSPromise<Unit> {
        return wrapUTSPromise {
            data.renderData = data.allData[data.currentIndex].detail
        }
    }
    internal fun `genInitFn`(data: HomeData, renderProduct: (String) -> UTSPromise<Unit>): UTSPromise<Unit> {
        return wrapUTSPromise {
            try {
                val res = await(http.post(RequestParam(Api.homeTab0)))
                // The stringify-then-parse round trip turns the untyped response into typed
                // HomeDataRes entries; a null result leaves data unchanged.
                val homeList: UTSArray<HomeDataRes>? = JSON.parse<UTSArray<HomeDataRes>>(JSON.stringify(res))
                if (homeList != null) {
                    // filled by the forEach callback
                    val navItem = AtomicReference<UTSArray<UXNavItem>?>(UTSArray<UXNavItem>());
                    homeList.forEach(GenPagesHomeHomeCompanionSetupGenInitFnClosure1x1x1(navItem));
                    data.navItems = navItem.get()!!
                    data.allData = homeList
                    // Rendering happens only when at least one nav item was collected; with none,
                    // renderData keeps its previous value.
                    if (navItem.get()!!.length > 0) {
                        renderProduct(navItem.get()!![0].name)
                    }
                }
            }
             catch (e: Throwable) {
                // Request, parse and render-call failures are logged and swallowed, so the
                // returned promise still completes and data keeps whatever was assigned before the
                // failure.
                console.log(e)
            }
        }
    }
    internal fun `genChangeTabFn`(data: HomeData, renderProduct: (String) -> UTSPromise<Unit>, index: Number): UTSPromise<Unit> {
        return wrapUTSPromise {
            try {
                // Index 1 and index 2 pick their own endpoints; any other value, such as 0 or 5,
                // keeps homeTab0.
                var homeUrl: String = Api.homeTab0;
                if (numberEquals(index, 1)) {
                    homeUrl = Api.homeTab1
                }
                if (numberEquals(index, 2)) {
                    homeUrl = Api.homeTab2
                }
                val res = await(http.post(RequestParam(homeUrl)))
                val home: UTSArray<HomeDataRes>? = JSON.parse<UTSArray<HomeDataRes>>(JSON.stringify(res))
                if (home != null) {
                    // filled by the forEach callback
                    val homeNavs = AtomicReference<UTSArray<UXNavItem>?>(UTSArray<UXNavItem>());
                    home.forEach(GenPagesHomeHomeCompanionSetupGenChangeTabFnClosure1x1x1(homeNavs));
                    data.navItems = homeNavs.get()!!
                    data.allData = home
                    // Resetting to 0 makes renderProduct read the first entry of the new list
                    // rather than a position left over from the previous tab.
                    data.currentIndex = 0
                    if (homeNavs.get()!!.length > 0) {
                        renderProduct(homeNavs.get()!![0].name)
                    }
                }
            }
             catch (e: Throwable) {
                console.log(e)
            }
        }
    }
}
