/*
 * Keeps one Handler bound to the main looper, so post and postDelayed run their runnables on the
 * main thread.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper
import android.os.Message
import io.dcloud.uniapp.util.LogUtils

object MainHandler {

  private val handler: Handler = object : Handler(
    Looper.getMainLooper()
  ) {
    override fun handleMessage(msg: Message) {
      try {
        when (val msgArray: Array<Any> = msg.obj as Array<Any>) {
          else -> {
            val message0 = msgArray[0]

          }
        }


      } catch (e: Exception) {
        e.printStackTrace()
        LogUtils.e("MessageHandler.handleMessage e=$e")
      }
    }
  }

  fun post(r: Runnable) {
    handler.post(r)
  }

  fun postDelayed(r: Runnable, delayMillis: Long) {
    // delayMillis counts from the moment of the call.
    handler.postDelayed(r, delayMillis)
  }
}
