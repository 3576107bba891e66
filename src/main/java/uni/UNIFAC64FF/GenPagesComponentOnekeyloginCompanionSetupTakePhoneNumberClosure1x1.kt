/*
 * Forwards the access token and openId to genTakePhoneNumberFn and returns its promise as a plain
 * function value.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSPromise

internal object GenPagesComponentOnekeyloginCompanionSetupTakePhoneNumberClosure1x1 : (String, String) -> UTSPromise<Unit> {
    override fun invoke(accessToken: String, openId: String): UTSPromise<Unit> {
        return GenPagesComponentOnekeyloginCompanionSetupClosure.genTakePhoneNumberFn(accessToken, openId)
    }
}
