// Stand-in for the framework's ImageComponent (the framework is not served): the image element's
// view, at the box that layout gave it.
package io.dcloud.uniapp.ui.component

import android.content.Context
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.view.UniImageView

open class ImageComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<UniImageView>(proxy, componentData) {
    override fun initComponentView(context: Context): UniImageView = UniImageView(context)
}
