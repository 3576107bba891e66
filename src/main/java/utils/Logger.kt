/*
 * Writes info logs only while WeChatClient.isLoggable() returns true.
 */
package utils

import android.util.Log
import unnamed.WeChatClient

object Logger {
    fun i(tag: String, log: String?) {
        if (WeChatClient.isLoggable()) {
            Log.i(tag, log as String)
        }
    }
}
