// Stand-in for the framework's privacy module (uni.getPrivacySetting and the authorization
// events; not served): the user's agreement to the privacy policy, kept in the app's preferences;
// a button with open-type "agreePrivacyAuthorization" gives it.
package uts.sdk.modules.DCloudUniPrivacy

import android.content.Context
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSObject

open class GetPrivacySettingOptions(
    var success: ((GetPrivacySettingSuccessResult) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()

open class GetPrivacySettingSuccessResult(var needAuthorization: Boolean, var errMsg: String = "getPrivacySetting:ok") : UTSObject()

open class PrivacyChangeResult(var needAuthorization: Boolean) : UTSObject()

private fun preferences() = UTSAndroid.getAppContext()!!.getSharedPreferences("uni-privacy", Context.MODE_PRIVATE)

private val listeners = LinkedHashMap<Int, (PrivacyChangeResult) -> Unit>()
private var lastListener = 0

private fun setAgreed(agreed: Boolean) {
    preferences().edit().putBoolean("agreed", agreed).apply()
    listeners.values.toList().forEach { it(PrivacyChangeResult(!agreed)) }
}

val getPrivacySetting: (GetPrivacySettingOptions) -> Unit = { options ->
    val res = GetPrivacySettingSuccessResult(!preferences().getBoolean("agreed", false))
    options.success?.invoke(res)
    options.complete?.invoke(res)
}

/** What the agree button does: the user agreed. */
fun agreePrivacyAuthorization() = setAgreed(true)

val onPrivacyAuthorizationChange: ((PrivacyChangeResult) -> Unit) -> Number = { callback ->
    listeners[++lastListener] = callback
    lastListener
}

val offPrivacyAuthorizationChange: (Number) -> Unit = { id -> listeners.remove(id.toInt()) }

/** Drops every privacy authorization listener (when the app is destroyed). */
fun offAllPrivacyAuthorizationChange() = listeners.clear()
