/*
 * Concrete "progress" event: a UniCustomEvent typed as UniVideoProgressEvent.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.runtime.UniCustomEvent

open class UniVideoProgressEventImpl(detail: UniVideoProgressEventDetail) : UniCustomEvent<UniVideoProgressEventDetail>("progress", detail),UniVideoProgressEvent
