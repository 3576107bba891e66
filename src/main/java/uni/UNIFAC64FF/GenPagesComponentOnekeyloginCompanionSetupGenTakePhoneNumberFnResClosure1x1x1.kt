/*
 * Holds an access token and an openid as mutable fields on a UTSJSONObject subclass.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSJSONObject

class GenPagesComponentOnekeyloginCompanionSetupGenTakePhoneNumberFnResClosure1x1x1 internal constructor(
    var access_token: String,
    var openid: String
) : UTSJSONObject()
