/*
 * Turns the player's change callbacks into component events: for each known type, the JSON info is
 * read into the matching event detail and emitted on the component under the same name.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.media.video.ijkplayer.media.IjkPlayerView
import io.dcloud.media.video.ijkplayer.media.OnPlayerChangedListener
import io.dcloud.uts.component.UTSContainer
import org.json.JSONObject

open class OnPlayerChangedListenerImpl (
	private var comp: UTSContainer<IjkPlayerView>
): OnPlayerChangedListener {
	/**
	 * info is the change's detail as JSON. A full-screen change also marks the component, so its
	 * next layout takes the full-screen or the inline size.
	 */
	override fun onChanged(type: String, info: String) {
		// info must be valid JSON, or JSONObject throws.
		val detail = JSONObject(info)
		// Other types are ignored. Missing numbers read as 0.0, missing flags as false, and a
		// missing direction as "".
		when (type) {
			"timeupdate" -> comp.`$emit`("timeupdate", UniVideoTimeUpdateEventImpl(UniVideoTimeUpdateEventDetail(
				currentTime = detail.optDouble("currentTime", 0.0),
				duration = detail.optDouble("duration", 0.0)
			)))
			"fullscreenchange" -> {
				(comp as VideoComponent).isFullScreenChanged = true
				comp.`$emit`("fullscreenchange", UniVideoFullScreenChangeEventImpl(UniVideoFullScreenChangeEventDetail(
					fullScreen = detail.optBoolean("fullScreen"),
					direction = detail.optString("direction")
				)))
			}
			"controlstoggle" -> comp.`$emit`("controlstoggle", UniVideoControlsToggleEventImpl(UniVideoControlsToggleEventDetail(
				show = detail.optBoolean("show")
			)))
			"fullscreenclick" -> comp.`$emit`("fullscreenclick", UniVideoFullScreenClickEventImpl(UniVideoFullScreenClickEventDetail(
				screenX = detail.optDouble("screenX", 0.0),
				screenY = detail.optDouble("screenY", 0.0),
				screenWidth = detail.optDouble("screenWidth", 0.0),
				screenHeight = detail.optDouble("screenHeight", 0.0)
			)))
		}
	}
}
