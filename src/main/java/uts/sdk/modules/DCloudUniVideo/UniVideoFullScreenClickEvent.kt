/*
 * Event type whose detail gives click coordinates and the clicked area's size.
 */
package uts.sdk.modules.DCloudUniVideo

interface UniVideoFullScreenClickEvent : UniVideoEvent {
    var detail: UniVideoFullScreenClickEventDetail
}
