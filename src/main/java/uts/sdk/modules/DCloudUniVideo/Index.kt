/*
 * Declares the video error codes and messages, and finds a video element by id to wrap in a
 * VideoContextImpl.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.Map
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.utsArrayOf

val VideoUniErrorSubject: String = "uni-video";
val VideoUniErrors : Map<Number, String> = Map<Number, String>(utsArrayOf(
  utsArrayOf(100001, "network error"),
  utsArrayOf(200001, "internal error"),
  utsArrayOf(300001, "sdk error")
));

/**
 * Searches from the parent of the component's root, or of the top page's root when no component is
 * given. Returns null when no page is open or no element has that id.
 */
val createVideoContext = fun(videoId: String, componentInstance: VueComponent?): VideoContext? {
  var videoNode : UniElement?
  if (componentInstance == null) {
    var currentPages = getCurrentPages()
    if (currentPages.length > 0) {
      videoNode = currentPages.get((currentPages.length - 1)).`$vm`!!.`$el`?.parentNode?.querySelector("#$videoId")
    } else {
      return null;
    }
  } else {
    videoNode = componentInstance.`$el`?.parentNode?.querySelector("#$videoId")
  }
  return if(videoNode != null) VideoContextImpl(videoNode as UniVideoElement) else null
}
