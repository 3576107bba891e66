// Stand-in for the framework's IUniNativeApp (the framework is not served), in the smallest form
// that the DOM and render side needs: the app's context, id and config, its DomManager and pages.
package io.dcloud.uniapp.appframe

import android.app.Application
import io.dcloud.uniapp.interfaces.IDomManager

interface IUniNativeApp {
    val context: Application
    val appid: String
    val appConfig: AppConfig
    val domManager: IDomManager
    val pageManager: IUniNativePageManager
}
