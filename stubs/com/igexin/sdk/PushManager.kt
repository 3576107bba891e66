// Stand-in for the Getui push SDK's PushManager (not served): the device's push client, with no
// push service behind it: its client id is made once on the device and kept, and a message that
// reaches the device (receive) goes to the push action the app registered.
package com.igexin.sdk

import android.content.Context
import com.getui.sdk.IPushAction
import com.igexin.sdk.message.GTTransmitMessage
import java.security.SecureRandom

class PushManager private constructor() {
    private var context: Context? = null
    private var action: IPushAction? = null

    /** Starts the client: the action hears of its service, its client id and that it is online. */
    fun initialize(context: Context, action: IPushAction) {
        this.context = context.applicationContext
        this.action = action
        action.onReceiveServicePid(context, android.os.Process.myPid())
        action.onReceiveClientId(context, getClientid(context))
        action.onReceiveOnlineState(context, true)
    }

    fun getClientid(context: Context): String {
        val preferences = context.getSharedPreferences("getui", Context.MODE_PRIVATE)
        return preferences.getString("cid", null) ?: ByteArray(16).also { SecureRandom().nextBytes(it) }
            .joinToString("") { "%02x".format(it) }.also { preferences.edit().putString("cid", it).apply() }
    }

    /** A transmitted message for this client arrives. */
    fun receive(payload: ByteArray) {
        action?.onReceiveMessageData(context ?: return, GTTransmitMessage(payload))
    }

    companion object {
        private val instance = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }
}
