/*
 * Maps player info codes to waiting, play, pause and ended events and handles the end of playback.
 * Code 336 emits ended and marks the component ended, and when loop is set it seeks to initialTime
 * and restarts at once.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.media.video.ijkplayer.media.IjkPlayerView
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.compareTo
import io.dcloud.uts.component.UTSContainer
import io.dcloud.uts.setTimeout

import tv.danmaku.ijk.media.player.IMediaPlayer

open class OnInfoListenerImpl (
	private var comp: UTSContainer<IjkPlayerView>
): IMediaPlayer.OnInfoListener {
	private var playerView: IjkPlayerView = comp.`$el`!!;
	override fun onInfo(iMediaPlayer: IMediaPlayer?, what: Int, extra: Int):Boolean {
		when (what) {
			332, 701 -> comp.`$emit`("waiting", UniEvent("waiting"))
			334 -> {
				comp.`$emit`("play", UniEvent("play"))
				// 延迟处理播放结束后重新播放时的初始位置
				setTimeout(fun() {
					if ((comp as VideoComponent).isEnded) {
						val initialTime = (comp as VideoComponent).initialTime
						if (initialTime > 0) {
							playerView.seekTo(initialTime.toInt() * 1000)
						}
						(comp as VideoComponent).isEnded = false
					}
				}, 100)
			}
			335 -> comp.`$emit`("pause", UniEvent("pause"))
			336 -> {
				// 无论是否循环播放，视频播放完成都触发ended事件
				comp.`$emit`("ended", UniEvent("ended"))
				(comp as VideoComponent).isEnded = true
				if ((comp as VideoComponent).loop) {
					val initialTime = (comp as VideoComponent).initialTime
					if (initialTime > 0) {
						playerView.seekTo(initialTime.toInt() * 1000)
					}
					playerView.start()
					(comp as VideoComponent).isEnded = false
				}
			}
		}
		// Returns false for every code.
		return false
	}
}
