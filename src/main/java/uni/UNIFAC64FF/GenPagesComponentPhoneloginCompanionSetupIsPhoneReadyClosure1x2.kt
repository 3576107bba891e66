/*
 * Checks one phone string against rule and stores the boolean result in vData.isPhone.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf

class GenPagesComponentPhoneloginCompanionSetupIsPhoneReadyClosure1x2(
    private val uxuiChecker: UXDataChecker,
    private val rule: UTSArray<UXDataCheckRule>,
    private val vData: LoginData1
): (String) -> Unit {
    override fun invoke(phone: String){
        // The form is a one-entry map under the key "phone", the same key the other closures'
        // forms use.
        val formdata = UTSJSONObject(Map(utsArrayOf(
            utsArrayOf("phone", phone)
        )
        ))
        val check =  uxuiChecker.check(formdata,rule)
        vData.isPhone =  check
    }
}
