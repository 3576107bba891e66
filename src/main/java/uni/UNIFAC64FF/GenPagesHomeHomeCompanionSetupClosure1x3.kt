/*
 * Builds the home page's render tree: a scroll view whose header holds the status bar, a
 * membership badge, a record link and a tab bar, above a swiper with one page per navigation item.
 * The tab bar and the swiper both read vData.currentIndex, and their change handlers navChange and
 * swiperChange both write it. So picking a tab moves the swiper, and swiping moves the tab
 * highlight. User actions go out through the captured callbacks: openVip for the badges,
 * openRecord for the record link, and openItem, which is passed down to the renderer for each
 * swiper page.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.runtime.UniSwiperChangeEvent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * Holds only the handlers and data the render needs and keeps no state of its own; userInfo is
 * read from shared scope on each call.
 */
internal class GenPagesHomeHomeCompanionSetupClosure1x3(
    val openVip: () -> Unit,
    val openRecord: () -> Unit,
    val vData: HomeData,
    val navChange: (e: Number) -> Unit,
    val swiperChange: (e: UniSwiperChangeEvent) -> Unit,
    val openItem: (item: ItemData) -> Unit
) : () -> VNode {
    /**
     * Runs on every render, so the badge choice and the current index match userInfo and vData as
     * they are at that moment.
     */
    override fun invoke(): VNode {
        // Looks up components by tag name; the resolved ux-image is not used here but handed to
        // each swiper page's renderer.
        val _component_ux_status_bar = resolveEasyComponent("ux-status-bar", GenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClass)
        val _component_ux_switch_navigation = resolveEasyComponent("ux-switch-navigation", GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigationClass)
        val _component_ux_image = resolveEasyComponent("ux-image", GenUniModulesUnixUiComponentsUxImageUxImageClass)
        // The trailing name lists mark style, items and currentIndex, and the swiper's current, as
        // props the runtime checks again on update. Swiper pages come from renderList over
        // vData.navItems, one page per navigation item, so the page positions match the tab
        // indexes.
        return createElementVNode("scroll-view", utsMapOf("style" to normalizeStyle(utsMapOf("flex" to "1"))), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "content ux-flex1"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "top ux-flex ux-column ux-justify-content-end ux-align-items-center"), utsArrayOf(
                    createVNode(_component_ux_status_bar, utsMapOf("background" to "rgba(0,0,0,0)")),
                    createElementVNode("view", utsMapOf("class" to "vip ux-flex ux-row ux-space-between"), utsArrayOf(
                        // Non-members see the upgrade badge, members the member badge
                        if (numberEquals(unref(userInfo).vip_type, 0)) {
                            // Key 0 here and key 1 on the other badge make a membership change
                            // swap the image node instead of patching it.
                            createElementVNode("image", utsMapOf("key" to 0, "src" to "/static/vip.png", "style" to normalizeStyle(utsMapOf("width" to "144rpx")), "mode" to "widthFix", "onClick" to openVip), null, 4)
                        } else {
                            // The placeholder comment node keeps the child positions stable when
                            // this badge is absent.
                            createCommentVNode("v-if", true)
                        }
                        ,
                        if (unref(userInfo).vip_type > 0) {
                            // A negative vip_type passes neither test, so both slots render
                            // placeholders and no badge shows.
                            createElementVNode("image", utsMapOf("key" to 1, "src" to "/static/vip_home.png", "style" to normalizeStyle(utsMapOf("width" to "144rpx")), "mode" to "widthFix", "onClick" to openVip), null, 4)
                        } else {
                            createCommentVNode("v-if", true)
                        }
                        ,
                        createElementVNode("text", utsMapOf("class" to "ux-primary-text ux-text-small", "onClick" to openRecord), "生成记录")
                    )),
                    createElementVNode("view", utsMapOf("class" to "top-bar"), utsArrayOf(
                        createVNode(_component_ux_switch_navigation, utsMapOf("style" to normalizeStyle(utsMapOf("width" to "100%")), "items" to unref(vData).navItems, "textAlign" to "center", "isCenter" to false, "activeDirection" to "center", "fontSize" to "26rpx", "activeFontSize" to "36rpx", "activeFontWeight" to 600, "activeLineClass" to utsArrayOf(
                            "ux-bg-white"
                        ), "size" to 0, "padding" to "25rpx", "activeLineWidth" to "28rpx", "activeLineHeight" to "8rpx", "activeLineRadius" to "4rpx", "currentIndex" to unref(vData).currentIndex, "onChange" to navChange), null, 8, utsArrayOf(
                            "style",
                            "items",
                            "currentIndex"
                        ))
                    ))
                )),
                createElementVNode("view", utsMapOf("class" to "ux-bg-white ux-mt-small ux-flex1"), utsArrayOf(
                    createElementVNode("swiper", utsMapOf("class" to "ux-flex1", "current" to unref(vData).currentIndex, "onChange" to swiperChange), utsArrayOf(
                        createElementVNode(Fragment, null, RenderHelpers.renderList(unref(vData).navItems, GenPagesHomeHomeCompanionSetupClosure1x3x1(vData, _component_ux_image, openItem)), 256)
                    ), 40, utsArrayOf(
                        "current"
                    ))
                ))
            ))
        ), 4)
    }
}
