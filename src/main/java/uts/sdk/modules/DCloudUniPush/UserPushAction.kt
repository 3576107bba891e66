/*
 * Adapts the push SDK's IPushAction callbacks to the nullable function fields of a
 * GTPushActionOptions. Each callback drops the Context and invokes the matching function if it is
 * set, and otherwise does nothing. Transmitted payload bytes are decoded as UTF-8, while command
 * results and arrived notifications are passed on as the SDK objects.
 */
package uts.sdk.modules.DCloudUniPush

import android.content.Context
import com.getui.sdk.IPushAction
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import kotlin.text.Charsets

@Suppress("KotlinThrowRuntimeException", "UNUSED_EXPRESSION", "INACCESSIBLE_TYPE",
	"NON_EXHAUSTIVE_WHEN_STATEMENT",
	"REDUNDANT_ELSE_IN_WHEN",
	"UNDECLARED_VARIABLE_IN_LAMBDA",
	"USELESS_IS_CHECK"
)
open class UserPushAction(private var options: GTPushActionOptions) : IPushAction {

    override fun onReceiveServicePid(ctx: Context, pid: Int) {
        options.onReceiveServicePid?.invoke(pid)
    }

    override fun onReceiveClientId(ctx: Context, cid: String) {
        options.onReceiveClientId?.invoke(cid)
    }

    override fun onReceiveMessageData(ctx: Context, message: GTTransmitMessage) {
        options.onReceiveMessageData?.invoke(String(message.payload, Charsets.UTF_8))
    }

    override fun onReceiveOnlineState(ctx: Context, state: Boolean) {
        options.onReceiveOnlineState?.invoke(state)
    }

    override fun onReceiveCommandResult(ctx: Context, message: GTCmdMessage) {
        options.onReceiveCommandResult?.invoke(message)
    }

    override fun onNotificationMessageArrived(ctx: Context, message: GTNotificationMessage) {
        options.onNotificationMessageArrived?.invoke(message)
    }

    override fun onNotificationMessageClicked(ctx: Context, message: GTNotificationMessage) {
        // Only the title and content of the clicked message are passed on, as a JSON string. All
        // other fields of the message are dropped.
        val params = object : UTSJSONObject() {
            var title = message.title
            var content = message.content
        }
        options.onNotificationMessageClicked?.invoke(JSON.stringify(params))
    }

}
