/*
 * Common shape of the video events: DOM-style fields plus propagation controls, which each event
 * interface here extends.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.runtime.UniElement

interface UniVideoEvent {
    var type: String
    var bubbles: Boolean
    var cancelable: Boolean
    var target: UniElement
    var currentTarget: UniElement
    var timeStamp: Long
    fun preventDefault(): Unit
    fun stopPropagation(): Unit
}
