/*
 * Holds the options for a login whose screen is assembled from page elements the caller supplies,
 * together with optional success, fail and complete callbacks.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniVerifyManagerCustomLoginOptions (
      @JsonNotNull
    var numberTextElement: UniElement,
      @JsonNotNull
    var sloganTextElement: UniElement,
      @JsonNotNull
    var loginButtonElement: UniElement,
      @JsonNotNull
    var privacyCheckBoxElement: UniElement,
      @JsonNotNull
    var privacyTextElement: UniElement,
    var success: ((result: UniVerifyManagerLoginSuccess) -> Unit)? = null,
    var fail: ((error: UniVerifyManagerLoginFail) -> Unit)? = null,
    var complete: ((result: Any) -> Unit)? = null
) : UTSObject()
