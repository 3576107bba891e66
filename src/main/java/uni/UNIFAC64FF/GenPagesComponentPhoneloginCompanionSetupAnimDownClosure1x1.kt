package uni.UNIFAC64FF

/**
 * Passed as the countdown's onDone handler.
 */
internal class GenPagesComponentPhoneloginCompanionSetupAnimDownClosure1x1 (private val vData: LoginData1) : () -> Unit {
  override operator fun invoke() {
    // Sets isCode (the countdown) to zero and touches no other field.
    vData.isCode = 0
  }
}
