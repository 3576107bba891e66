/*
 * Returns vData.code afresh on each call, so callers see the latest value.
 */
package uni.UNIFAC64FF

class GenPagesComponentPhoneloginCompanionSetupIsLoginReadyClosure1x2 (private val vData: LoginData1): () -> String {
    override fun invoke() : String{
        return vData.code
    }
}
