/*
 * Takes an array holding the phone at index 0 and the code at index 1. It logs both values and
 * checks them together against rule1. The result is stored in vData.canLogin.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console

class GenPagesComponentPhoneloginCompanionSetupIsLoginReadyClosure1x3(
    private val uxuiChecker: UXDataChecker,
    private val rule1: UTSArray<UXDataCheckRule>,
    private val vData: LoginData1
): (UTSArray<String>) -> Unit {
    override fun invoke(data: UTSArray<String>){
        console.log(data[0], data[1])
        val check = uxuiChecker.check(object : UTSJSONObject() {
            var phone = data[0]
            var code = data[1]
        }, rule1)
        // Each call overwrites the flag, so the latest pair decides it.
        vData.canLogin = check
    }
}
