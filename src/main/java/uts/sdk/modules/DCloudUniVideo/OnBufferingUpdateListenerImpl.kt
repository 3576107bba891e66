/*
 * Forwards the player's buffering updates to the component as a progress event, putting the
 * integer the player passes into the detail's buffered field.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.media.video.ijkplayer.media.IjkPlayerView
import io.dcloud.uts.component.UTSContainer

import tv.danmaku.ijk.media.player.IMediaPlayer

open class OnBufferingUpdateListenerImpl (
	private var comp: UTSContainer<IjkPlayerView>
): IMediaPlayer.OnBufferingUpdateListener {
	override fun onBufferingUpdate(iMediaPlayer: IMediaPlayer?, i: Int) {
		val progressDetail = UniVideoProgressEventDetail(buffered = i);
		val event = UniVideoProgressEventImpl(detail = progressDetail);
		comp.`$emit`("progress", event);
	}
}
