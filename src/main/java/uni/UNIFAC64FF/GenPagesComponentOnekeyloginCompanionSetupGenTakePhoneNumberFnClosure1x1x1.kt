/*
 * Callback that hides the loading indicator when a call succeeds and ignores the result it gets.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.hideLoading

internal object GenPagesComponentOnekeyloginCompanionSetupGenTakePhoneNumberFnClosure1x1x1 : (AsyncApiSuccessResult) -> Unit {
    override fun invoke(res: AsyncApiSuccessResult) {
        hideLoading()
    }
}
