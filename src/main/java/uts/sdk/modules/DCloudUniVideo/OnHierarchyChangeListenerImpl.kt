/*
 * Whenever a child is added after the first layout, moves the component's videoBox back to the
 * first child of the player view, so children added later are drawn over it. Removals are ignored.
 */
package uts.sdk.modules.DCloudUniVideo

import android.view.View
import android.view.ViewGroup

import io.dcloud.media.video.ijkplayer.media.IjkPlayerView
import io.dcloud.uts.component.UTSContainer

open class OnHierarchyChangeListenerImpl (
	private var comp: UTSContainer<IjkPlayerView>
): ViewGroup.OnHierarchyChangeListener {
	private var playerView: IjkPlayerView = comp.`$el`!!
	override fun onChildViewAdded(parent: View, child: View) {
		val videoComponent = comp as VideoComponent
		if (videoComponent.isFirstLayoutFinished) {
			if (playerView.indexOfChild(videoComponent.videoBox) != 0) {
				playerView.removeView(videoComponent.videoBox)
				playerView.addView(videoComponent.videoBox, 0)
			}
		}
	}

	override fun onChildViewRemoved(parent: View, child: View) {
	}
}
