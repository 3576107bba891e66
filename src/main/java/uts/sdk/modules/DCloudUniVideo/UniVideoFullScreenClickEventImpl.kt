/*
 * Concrete "fullscreenclick" event wrapping the click position and area size in a UniCustomEvent.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.runtime.UniCustomEvent

open class UniVideoFullScreenClickEventImpl(detail: UniVideoFullScreenClickEventDetail) : UniCustomEvent<UniVideoFullScreenClickEventDetail>("fullscreenclick", detail),UniVideoFullScreenClickEvent
