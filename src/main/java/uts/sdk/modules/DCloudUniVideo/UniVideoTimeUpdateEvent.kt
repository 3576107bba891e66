/*
 * Event type whose detail reports current playback time and video duration.
 */
package uts.sdk.modules.DCloudUniVideo

interface UniVideoTimeUpdateEvent : UniVideoEvent {
    var detail: UniVideoTimeUpdateEventDetail
}
