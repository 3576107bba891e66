/*
 * Turns a View into an image file and reports the outcome through the callbacks in a
 * ViewToTempFilePathOptions. When invoked, it captures the view at the stored width and height,
 * writes the bitmap to tmpPath, and then posts the matching notification onto the DOM queue, so
 * the callbacks run there rather than on the capturing thread. A null view and a null bitmap each
 * produce a fail result with its own message. Every path ends by calling complete with the same
 * object that success or fail received.
 */
package app.host

import android.view.View
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.ViewToTempFilePathFail
import io.dcloud.uniapp.appframe.ViewToTempFilePathOptions
import io.dcloud.uniapp.appframe.ViewToTempFilePathSuccess
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.ViewUtils

class ScreenshotCallback(
    private val width: Int,
    private val height: Int,
    private val tmpPath: String,
    private val options: ViewToTempFilePathOptions,
) : (View?) -> Unit {
    override fun invoke(argument: View?) {
        captureView(argument)
    }

    private fun captureView(view: View?) {
        if (view != null) {
            val bitmap = ViewUtils.takeScreenshot(view, width, height)
            if (bitmap != null) {
                // The file is written before the success notice is queued, so callers only learn
                // of tmpPath after this call has returned.
                UniUtil.saveBitmapToFile(bitmap, tmpPath, true)
                UniSDKEngine.queueManager.runOnDomQueue(Runnable {
                    notifySuccess(tmpPath, options)
                })
            } else {
                UniSDKEngine.queueManager.runOnDomQueue(Runnable {
                    notifyScreenshotFailed(options)
                })
            }
        } else {
            UniSDKEngine.queueManager.runOnDomQueue(Runnable {
                notifyViewNotFound(options)
            })
        }
    }

    companion object {
        private fun notifySuccess(tmpPath: String, options: ViewToTempFilePathOptions) {
            val result = ViewToTempFilePathSuccess(tmpPath)
            options.success?.invoke(result)
            options.complete?.invoke(result)
        }

        private fun notifyScreenshotFailed(options: ViewToTempFilePathOptions) {
            val result = ViewToTempFilePathFail("Screenshot failed")
            options.fail?.invoke(result)
            options.complete?.invoke(result)
        }

        private fun notifyViewNotFound(options: ViewToTempFilePathOptions) {
            val result = ViewToTempFilePathFail("View not found")
            options.fail?.invoke(result)
            options.complete?.invoke(result)
        }
    }
}
