/*
 * Flips vData.isAgree on every call, so two calls restore the original value.
 */
package uni.UNIFAC64FF

internal class GenPagesComponentPhoneloginCompanionSetupChangeAgreeClosure1x1 (private val vData: LoginData1) : () -> Unit {
  override operator fun invoke() {
    vData.isAgree = !vData.isAgree
  }
}
