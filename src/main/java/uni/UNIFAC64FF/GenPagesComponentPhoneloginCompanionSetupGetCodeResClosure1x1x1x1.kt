/*
 * JSON object whose mobile field is vData.phone, copied once at construction and not kept in sync
 * afterwards.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.UTSJSONObject

class GenPagesComponentPhoneloginCompanionSetupGetCodeResClosure1x1x1x1 : UTSJSONObject {
  internal constructor(vData: LoginData1) : super() {
    mobile = vData.phone
  }
  var mobile: String
}
