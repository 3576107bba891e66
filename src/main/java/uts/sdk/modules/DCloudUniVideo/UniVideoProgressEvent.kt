/*
 * Event type carrying a UniVideoProgressEventDetail as its detail.
 */
package uts.sdk.modules.DCloudUniVideo

interface UniVideoProgressEvent : UniVideoEvent {
    var detail: UniVideoProgressEventDetail
}
