// Stand-in for the framework's EventDataHelper (not served): builds the event objects that the
// native app and pages dispatch.
package io.dcloud.uniapp.util

import io.dcloud.uniapp.runtime.UniAppEvent
import io.dcloud.uniapp.runtime.UniKeyEvent
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uniapp.runtime.UniThemeChangeEvent

object EventDataHelper {
    @JvmStatic
    fun getKeyEventData(type: String, keyCode: Int): UniKeyEvent = UniKeyEvent(type, keyCode)

    @JvmStatic
    fun getAppEventData(type: String): UniAppEvent = UniAppEvent(type)

    @JvmStatic
    fun getPageEventData(type: String): UniPageEvent = UniPageEvent(type)

    @JvmStatic
    fun getUniThemeChangeEventData(type: String, theme: String): UniThemeChangeEvent = UniThemeChangeEvent(type, theme)
}
