/*
 * Maps a page element to the native component that renders it. createComponent first skips virtual
 * nodes, then matches built-in tag names to fixed component classes, then asks plugin holders
 * registered in ComponentRegistry, and finally falls back to a plain ViewComponent. Scroll-like
 * tags, native-view and waterflow get specialised data objects that expose extra element state.
 * All other tags get BasicComponentData keyed by the node id.
 */
package app.component

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.ui.component.BasicComponentData
import io.dcloud.uniapp.ui.component.ButtonComponent
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uniapp.ui.component.ImageComponent
import io.dcloud.uniapp.ui.component.InputComponent
import io.dcloud.uniapp.ui.component.RichTextComponent
import io.dcloud.uniapp.ui.component.ScrollViewComponent
import io.dcloud.uniapp.ui.component.StickyHeaderComponent
import io.dcloud.uniapp.ui.component.TabComponent
import io.dcloud.uniapp.ui.component.TextComponent
import io.dcloud.uniapp.ui.component.TextareaComponent
import io.dcloud.uniapp.ui.component.UniNativeViewComponent
import io.dcloud.uniapp.ui.component.ViewComponent
import io.dcloud.uniapp.ui.component.WebViewComponent
import io.dcloud.uniapp.ui.component.list.ListItemComponent
import io.dcloud.uniapp.ui.component.list.ListViewComponent
import io.dcloud.uniapp.ui.component.swiper.SwiperComponent2
import io.dcloud.uniapp.ui.component.swiper.SwiperItemComponent
import io.dcloud.uniapp.ui.component.waterflow.FLowItemComponent
import io.dcloud.uniapp.ui.component.waterflow.WaterFlowComponent

abstract class ComponentFactory {

    companion object {

        /**
         * Returns null only for virtual nodes. Every other node yields some component, because a
         * holder that returns null still reaches the fallback.
         */
        fun createComponent(proxy: PageProxy, node: UniElementImpl): IComponent? {
            // A virtual node has no native view of its own, so no component is built for it.
            if (node.isVirtualNode()) {
                return null
            }
            // 内置组件类型直接匹配
            when (node.getNodeTypeName()) {
                "scroll-view" -> return ScrollViewComponent(proxy, ScrollViewComponentData(node.id, node))
                "view" -> return ViewComponent(proxy, BasicComponentData(node.id, node))
                "text" -> return TextComponent(proxy, BasicComponentData(node.id, node))
                "image" -> return ImageComponent(proxy, BasicComponentData(node.id, node))
                "button" -> return ButtonComponent(proxy, BasicComponentData(node.id, node))
                "input" -> return InputComponent(proxy, BasicComponentData(node.id, node))
                "web-view" -> return WebViewComponent(proxy, BasicComponentData(node.id, node))
                "tabs" -> return TabComponent(proxy, BasicComponentData(node.id, node))
                "swiper" -> return SwiperComponent2(proxy, BasicComponentData(node.id, node))
                "swiper-item" -> return SwiperItemComponent(proxy, BasicComponentData(node.id, node))
                "textarea" -> return TextareaComponent(proxy, BasicComponentData(node.id, node))
                "rich-text" -> return RichTextComponent(proxy, BasicComponentData(node.id, node))
                "native-view" -> return UniNativeViewComponent(proxy, NativeViewComponentData(node.id, node))
                "list-item" -> return ListItemComponent(proxy, BasicComponentData(node.id, node))
                "list-view" -> return ListViewComponent(proxy, ScrollViewComponentData(node.id, node))
                "waterflow" -> return WaterFlowComponent(proxy, WaterFlowComponentData(node.id, node))
                "sticky-header" -> return StickyHeaderComponent(proxy, BasicComponentData(node.id, node))
                "flow-item" -> return FLowItemComponent(proxy, BasicComponentData(node.id, node))
            }
            
            // 若静态组件列表中找不到，才去插件注册中心按需查找
            val holder = ComponentRegistry.getHolder(node.getNodeTypeName())
            // Built-in names are matched first, so a holder registered under a name such as "view"
            // is never consulted here.
            if (holder != null) {
                // If the holder declines and returns null, control falls through to the default
                // instead of failing.
                val component = holder.createComponent(proxy, node)
                if (component != null) {
                    return component
                }
            }
            
            // An unknown tag with no usable holder, such as "my-widget", renders as a plain view
            // container.
            return ViewComponent(proxy, BasicComponentData(node.id, node))
        }
    }
}
