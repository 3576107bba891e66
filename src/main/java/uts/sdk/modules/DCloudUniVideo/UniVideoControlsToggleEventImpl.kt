/*
 * Concrete event named "controlstoggle", a UniCustomEvent whose detail is the given
 * UniVideoControlsToggleEventDetail, exposed as UniVideoControlsToggleEvent.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.runtime.UniCustomEvent

open class UniVideoControlsToggleEventImpl(detail: UniVideoControlsToggleEventDetail) : UniCustomEvent<UniVideoControlsToggleEventDetail>("controlstoggle", detail),UniVideoControlsToggleEvent
