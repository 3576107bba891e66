/*
 * Builds the help page's setup: one reactive HelpData holds tabs, navigation items, contact text
 * and per-item expand flags. On page load, genInitFn posts to the help-info endpoint and fills
 * that state. Every action closure and the touch-end handler receive the same vData. The two touch
 * handlers also share startX and startY. All of these go into the render closure returned at the
 * end.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import io.dcloud.uts.wrapUTSPromise
import java.util.concurrent.atomic.AtomicReference

object GenPagesHelpHelpCompanionSetupClosure : Function2<GenPagesHelpHelp, SetupContext, Any?> {
    override operator fun invoke(__props: GenPagesHelpHelp, `$setup`: SetupContext): Any? {
        val __ins = getCurrentInstance()!!
        val `$ctx` = __ins.proxy as GenPagesHelpHelp
        val _cache = __ins.renderCache
        // help_detail starts with one empty tab, so help_detail.get(curIndex) with curIndex 0 is
        // valid before the request returns.
        val vData: HelpData = reactive(HelpData(title = "帮助", navItems = utsArrayOf(), contact = "", help_detail = utsArrayOf(
            HelpTabData("", utsArrayOf()),
        ), curIndex = 0, showIndex = utsArrayOf(), contact_info = ""))

        // 初始化帮助页面数据
        fun genInitFn(): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                try {
                    // The untyped response is turned into HelpRes by a stringify/parse round trip.
                    // A null result or any thrown error leaves vData at its defaults, and the
                    // error is only logged.
                    val res = JSON.parseType<HelpRes>(JSON.stringify(await(http.post(RequestParam(router = Api.helpInfo)))))
                    if (res != null) {
                        vData.contact = res.contact;
                        vData.help_detail = res.help_detail;
                        var index: Number = 0
                        // Adds one false flag per tag_info entry of the tab at curIndex. For
                        // example, three entries append [false, false, false] to whatever
                        // showIndex already holds.
                        while (index < vData.help_detail.get(vData.curIndex).tag_info.length) {
                            vData.showIndex.push(false);
                            index++
                        }
                        vData.showIndex = vData.showIndex;
                        vData.navItems = res.help_detail.map(GenPagesHelpHelpCompanionSetupGenInitFnClosure1x1x2);
                        vData.contact_info = res.contact_info;
                    }
                } catch (err: Throwable) {
                    console.log(err);
                }
            })
        }

        // Loading starts only on the page's onLoad, not during setup.
        onLoad(GenPagesHelpHelpCompanionSetupClosure1x1(::genInitFn));

        // 展开合并
        val openAction = GenPagesHelpHelpCompanionSetupOpenClosure1x1(vData)

        // 收起合并
        val closeAction = GenPagesHelpHelpCompanionSetupCloseClosure1x1(vData)

        // 回去
        val backAction = GenPagesHelpHelpCompanionSetupBackClosure1x1

        // 选择左侧按钮调整到对应右侧位置
        val changeSelectAction = GenPagesHelpHelpCompanionSetupChangeSelectClosure1x1(vData)

        // 咨询客服
        val openConnectAction = GenPagesHelpHelpCompanionSetupOpenConnectClosure1x1(vData)

        // 触屏x获取
        val startX = AtomicReference<Number?>(0);
        // 触屏y获取
        val startY = AtomicReference<Number?>(0);
        // 手势获取
        val touchStartHandler = GenPagesHelpHelpCompanionSetupOnTouchStartClosure1x1(startX, startY)

        // 按钮切换
        val touchEndHandler = GenPagesHelpHelpCompanionSetupOnTouchEndClosure1x1(startX, startY, vData, changeSelectAction)

        // Only vData is exposed to outside callers; the handlers reach the template solely through
        // the returned render closure.
        `$setup`.expose(utsMapOf("vData" to vData))
        return GenPagesHelpHelpCompanionSetupClosure1x2(vData, openConnectAction, touchStartHandler, touchEndHandler,
            backAction, changeSelectAction, openAction, closeAction)
    }
}
