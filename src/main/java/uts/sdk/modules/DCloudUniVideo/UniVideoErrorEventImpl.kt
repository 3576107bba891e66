/*
 * Concrete "error" event built as a UniCustomEvent wrapping the given VideoError.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.runtime.UniCustomEvent

open class UniVideoErrorEventImpl(detail: VideoError) : UniCustomEvent<VideoError>("error", detail),UniVideoErrorEvent
