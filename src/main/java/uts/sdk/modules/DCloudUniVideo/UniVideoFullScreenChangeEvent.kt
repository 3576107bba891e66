/*
 * Event type whose detail reports the full-screen state and its orientation direction.
 */
package uts.sdk.modules.DCloudUniVideo

interface UniVideoFullScreenChangeEvent : UniVideoEvent {
    var detail: UniVideoFullScreenChangeEventDetail
}
