// Stand-in for the framework's ImageComponent (the framework is not served): the image element's
// view, at the box that layout gave it, showing its src through the first commit's
// FrescoImageLoader, scaled by its mode; widthFix and heightFix size the box by the loaded picture.
package io.dcloud.uniapp.ui.component

import android.content.Context
import android.widget.ImageView
import app.media.FrescoImageLoader
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.appframe.UniAppManager
import io.dcloud.uniapp.ui.view.UniImageView

open class ImageComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<UniImageView>(proxy, componentData) {
    private var mode: String? = null

    override fun initComponentView(context: Context): UniImageView = UniImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }

    override fun setAttrProperty(attrKey: String?, attrVal: Any?): Boolean {
        val view = getHostView() ?: return super.setAttrProperty(attrKey, attrVal)
        when (attrKey) {
            "src" -> {
                val src = attrVal?.toString() ?: ""
                val url = if (src.isEmpty()) src else UniAppManager.getCurrentApp().getAppResource()?.convertFullPath(src, true) ?: src
                loader.displayImage(url, view, getLayoutWidth(), getLayoutHeight()) { _, _, success, options -> onResult(success, options) }
                return true
            }
            "mode" -> {
                mode = attrVal?.toString()
                // Modes such as top, bottom, left or right fall to FIT_XY in this stub and stretch
                // the picture, unlike uni-app, which shows it unscaled against that edge.
                view.scaleType = when (attrVal?.toString()) {
                    "aspectFill" -> ImageView.ScaleType.CENTER_CROP
                    "aspectFit", "widthFix", "heightFix" -> ImageView.ScaleType.FIT_CENTER
                    "center" -> ImageView.ScaleType.CENTER
                    else -> ImageView.ScaleType.FIT_XY
                }
                return true
            }
        }
        return super.setAttrProperty(attrKey, attrVal)
    }

    private fun onResult(success: Boolean, options: Map<*, *>) {
        if (!success) return dispatchEvent("error", options)
        val w = (options["width"] as Number).toFloat()
        val h = (options["height"] as Number).toFloat()
        when (mode) {
            "widthFix" -> setStyleHeight(getLayoutWidth() * h / w)
            "heightFix" -> setStyleWidth(getLayoutHeight() * w / h)
        }
        dispatchEvent("load", options)
    }

    companion object {
        private val loader = FrescoImageLoader()
    }
}
