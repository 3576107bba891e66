/*
 * Lets the back key leave fullscreen: on key release while the player view is fullscreen it calls
 * exitFullScreen and consumes the key. A null fullscreen state counts as not fullscreen.
 */
package uts.sdk.modules.DCloudUniVideo

import android.view.KeyEvent
import android.view.View

import io.dcloud.media.video.ijkplayer.media.IjkPlayerView
import io.dcloud.uts.component.UTSContainer

open class OnKeyListenerImpl (
	private var comp: UTSContainer<IjkPlayerView>
): View.OnKeyListener {
	private var playerView: IjkPlayerView = comp.`$el`!!
	override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
			if (playerView.isFullscreen ?: false) {
				(comp as VideoComponent).exitFullScreen()
				return true
			}
		}
		return false
	}
}
