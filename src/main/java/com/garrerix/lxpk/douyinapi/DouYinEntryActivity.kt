/*
 * Receives the intent that the Douyin open SDK sends back to the app and passes it to the SDK
 * together with this activity as the event handler. The SDK then reports the result through
 * onResp. That method logs the response according to its type and closes the activity. Requests
 * and error intents are received but not acted on.
 */
package com.garrerix.lxpk.douyinapi

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.commonability.CommonAbility
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.aweme.utils.LogUtils
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.bytedance.sdk.open.douyin.model.OpenRecord

import io.dcloud.uts.JSON

class DouYinEntryActivity : AppCompatActivity(), IApiEventHandler {
    /**
     * Stays null until onCreate creates it with this activity as the context.
     */
    private var douYinOpenApi: DouYinOpenApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        douYinOpenApi = DouYinOpenApiFactory.create(this)
        // Because this activity is passed as the handler, the parsed result arrives in one of the
        // callbacks below.
        douYinOpenApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // With no else branch, a null response or any other response type is not logged, but the
        // activity still finishes.
        when (resp) {
            is Authorization.Response -> {
                // Error level is used for every logged response, including successful ones.
                LogUtils.e(TAG, JSON.stringify(resp))
            }

            is Share.Response -> {
                // Only share responses also log a subErrorCode.
                LogUtils.e(TAG, "errorCode=" + resp.errorCode + " subErrorCode=" + resp.subErrorCode + " errorMsg=" + resp.errorMsg)
            }

            is ShareToContact.Response -> {
                // Contact shares are not logged.
            }

            is CommonAbility.Response -> {
                LogUtils.e(TAG, JSON.stringify(resp))
            }

            is OpenRecord.Response -> {
                LogUtils.e(TAG, "errorCode=" + resp.errorCode + " errorMsg=" + resp.errorMsg)
            }
        }
        // Runs after every onResp call, so this activity closes as soon as any response has been
        // handled.
        finish()
    }

    override fun onErrorIntent(intent: Intent?) {
    }

    companion object {
        private const val TAG = "DouYinEntryActivity"
    }
}
