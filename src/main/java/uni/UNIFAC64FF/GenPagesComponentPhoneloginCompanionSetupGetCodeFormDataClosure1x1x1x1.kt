package uni.UNIFAC64FF

import io.dcloud.uts.UTSJSONObject

/**
 * Validation form (phone only) that uxuiChecker checks before a code is requested. The phone is
 * read once at construction.
 */
class GenPagesComponentPhoneloginCompanionSetupGetCodeFormDataClosure1x1x1x1 : UTSJSONObject {
  internal constructor(vData: LoginData1) : super() {
    // Later edits to vData.phone do not reach an object that is already built.
    phone = vData.phone
  }
  var phone: String
}
