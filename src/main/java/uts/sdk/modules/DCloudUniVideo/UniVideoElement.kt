/*
 * Exposes the video element's script-facing API by forwarding each call to the VideoComponent
 * behind it. Every method queues a closure on the UI queue from UniSDKEngine, so the caller
 * returns at once and the work runs later on that queue. If the queue manager is null the call is
 * silently dropped. If component is not a VideoComponent when the closure runs, the safe cast
 * yields null and nothing happens. getDefaultStyle gives the element a 300px by 225px size.
 */
package uts.sdk.modules.DCloudUniVideo

import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

open class UniVideoElement(data: INodeData, pageNode:PageNode) : UniElementImpl(data,pageNode){
    /**
     * The component is looked up when the queued closure runs, not when play is called, so a
     * component attached in between is still reached.
     */
    open fun play() {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.play()
        }
    }

    open fun pause() {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.pause()
        }
    }

    open fun seek(pos: Number) {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.seek(pos)
        }
    }

    /**
     * options is forwarded unchanged, null included; choosing a direction is left to the
     * component.
     */
    open fun requestFullScreen(options: RequestFullScreenOptions?) {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.requestFullScreen(options)
        }
    }

    open fun exitFullScreen() {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.exitFullScreen()
        }
    }

    open fun stop() {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.stop()
        }
    }

    open fun hide() {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.hide()
        }
    }

    open fun show() {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.show()
        }
    }

    open fun close() {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.close()
        }
    }

    open fun sendDanmu(danmu: Danmu) {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.sendDanmu(danmu)
        }
    }

    open fun playbackRate(rate: Number) {
        UniSDKEngine.getQueueManager()?.runOnUIQueue {
            (component as? VideoComponent)?.playbackRate(rate)
        }
    }

    /**
     * Each inner two-element array becomes one key/value entry of the returned Map.
     */
    override fun getDefaultStyle(): Map<String, Any> {
        return Map<String, Any>(utsArrayOf(
            utsArrayOf("width", "300px"),
            utsArrayOf("height", "225px")
        ))
    }
}
