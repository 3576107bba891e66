package unnamed

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * WeChat answers the app at <package>.wxapi.WXEntryActivity (an alias of this one in the manifest):
 * the answer goes to WeChatClient and the activity closes.
 */
class WXEntryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent carries WeChat's answer to a share; WeChatClient matches it to the share's
        // listener by its transaction.
        WeChatClient.handleIntent(intent)
        // The activity has nothing to show, so it closes as soon as the answer is passed on.
        finish()
    }
}
