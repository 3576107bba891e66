/*
 * Implements all ten VideoContext methods by passing each call and its argument unchanged to the
 * wrapped UniVideoElement; it keeps no state of its own.
 */
package uts.sdk.modules.DCloudUniVideo

/**
 * Hands each call to the element, which queues it for its component.
 */
open class VideoContextImpl(private val element: UniVideoElement) : VideoContext {
    override fun play() = element.play()
    override fun pause() = element.pause()
    override fun seek(position: Number) = element.seek(position)
    override fun stop() = element.stop()
    override fun sendDanmu(danmu: Danmu) = element.sendDanmu(danmu)
    override fun playbackRate(rate: Number) = element.playbackRate(rate)
    override fun requestFullScreen(options: RequestFullScreenOptions?) = element.requestFullScreen(options)
    override fun exitFullScreen() = element.exitFullScreen()
    override fun show() = element.show()
    override fun hide() = element.hide()
}
