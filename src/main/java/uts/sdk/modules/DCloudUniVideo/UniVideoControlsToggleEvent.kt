/*
 * Event type whose detail reports whether the video controls bar is shown.
 */
package uts.sdk.modules.DCloudUniVideo

interface UniVideoControlsToggleEvent : UniVideoEvent {
    var detail: UniVideoControlsToggleEventDetail
}
