/*
 * When the texture view leaves its window during playback, pauses the player and sets the centre
 * play button's visibility from showCenterPlayBtn. It also saves the position and a captured frame
 * on the component and shows that frame in place.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.media.video.ijkplayer.media.IjkPlayerView
import io.dcloud.media.video.ijkplayer.media.TextureRenderView
import io.dcloud.uts.component.UTSContainer

open class OnTextureRenderViewListenerImpl(
	private var comp: UTSContainer<IjkPlayerView>
): TextureRenderView.OnTextureRenderViewListener {
	private var playerView: IjkPlayerView = comp.`$el`!!
	override fun onDetachedFromWindow() {
		// 从窗口移除时，如果正在播放，则暂停并记录播放位置和当前帧
		if (playerView.isPlaying()) {
			playerView.pause()
			playerView.setCenterPlayBntVisibility((comp as VideoComponent).showCenterPlayBtn)
			(comp as VideoComponent).currentPos = playerView.getCurPosition()
			val bitmap = playerView.captureFrame()
			(comp as VideoComponent).currentFrame = bitmap
			playerView.showLastFrame(bitmap)
		}
	}
}
