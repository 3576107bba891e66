/*
 * Converts player errors into error events: code 1 becomes 200001, listed as internal error, and
 * any other code becomes 300001 with a cause such as "-38-0" built from what and extra. Always
 * returns true to the player.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.media.video.ijkplayer.media.IjkPlayerView
import io.dcloud.uniapp.SourceError
import io.dcloud.uts.component.UTSContainer
import io.dcloud.uts.plus

import tv.danmaku.ijk.media.player.IMediaPlayer

open class OnErrorListenerImpl (
	private var comp: UTSContainer<IjkPlayerView>
): IMediaPlayer.OnErrorListener {
	override fun onError(iMediaPlayer: IMediaPlayer?, what: Int, extra: Int): Boolean {
		if (what == 1) {
			comp.`$emit`("error", UniVideoErrorEventImpl(
				VideoErrorImpl(
					errCode = 200001
				)
			))
		} else {
			comp.`$emit`("error", UniVideoErrorEventImpl(
				VideoErrorImpl(
					errCode = 300001,
					cause = SourceError(what + "-" + extra)
				)
			))
		}
		return true;
	}
}
