/*
 * Concrete event dispatched under the name "fullscreenchange", carrying a
 * UniVideoFullScreenChangeEventDetail as its detail.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.runtime.UniCustomEvent

open class UniVideoFullScreenChangeEventImpl(detail: UniVideoFullScreenChangeEventDetail) : UniCustomEvent<UniVideoFullScreenChangeEventDetail>("fullscreenchange", detail),UniVideoFullScreenChangeEvent
