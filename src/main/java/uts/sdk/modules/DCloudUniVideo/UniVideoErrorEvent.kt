/*
 * Error event type whose detail is a VideoError carrying a numeric errCode.
 */
package uts.sdk.modules.DCloudUniVideo

interface UniVideoErrorEvent : UniVideoEvent {
    var detail: VideoError
}
