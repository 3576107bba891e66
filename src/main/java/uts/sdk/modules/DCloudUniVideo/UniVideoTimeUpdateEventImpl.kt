/*
 * Concrete "timeupdate" event wrapping a UniVideoTimeUpdateEventDetail in a UniCustomEvent.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.runtime.UniCustomEvent

open class UniVideoTimeUpdateEventImpl(detail: UniVideoTimeUpdateEventDetail) : UniCustomEvent<UniVideoTimeUpdateEventDetail>("timeupdate", detail),UniVideoTimeUpdateEvent
