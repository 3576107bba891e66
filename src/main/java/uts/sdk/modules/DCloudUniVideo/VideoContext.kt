package uts.sdk.modules.DCloudUniVideo

/**
 * The handle that createVideoContext gives for one video element.
 */
interface VideoContext {
    fun play()
    fun pause()
    fun seek(position: Number)
    fun stop()
    fun sendDanmu(danmu: Danmu)
    fun playbackRate(rate: Number)
    /**
     * Options may be null, so full screen can be requested without any settings.
     */
    fun requestFullScreen(options: RequestFullScreenOptions?)
    fun exitFullScreen()
    fun show()
    fun hide()
}
