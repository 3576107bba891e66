/*
 * Captures a View into an image file for a page and reports the outcome through the callbacks in a
 * ViewToTempFilePathOptions. Invoking it takes a screenshot at the stored width and height, passes
 * the page's container background color to the capture, saves the bitmap to tmpPath, and then
 * queues the notification on the DOM queue so the callbacks run there. A null view yields a "View
 * not found" fail and a null bitmap a "Screenshot failed" fail. Each outcome also goes to
 * complete.
 */
package app.host

import android.view.View
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.ViewToTempFilePathFail
import io.dcloud.uniapp.appframe.ViewToTempFilePathOptions
import io.dcloud.uniapp.appframe.ViewToTempFilePathSuccess
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.ViewUtils

class ScreenshotCallbackWithOwner(
    private val width: Int,
    private val height: Int,
    private val page: PageImpl,
    private val tmpPath: String,
    private val options: ViewToTempFilePathOptions,
) : (View?) -> Unit {
    override fun invoke(argument: View?) {
        captureView(argument)
    }

    private fun captureView(view: View?) {
        if (view != null) {
            // The background color is read from the page when the capture runs, not when this
            // callback is built.
            val bitmap = ViewUtils.takeScreenshot(view, width, height, page.getContainerBackgroundColor())
            if (bitmap != null) {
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
