package uni.UNIFAC64FF

class GenPagesComponentPhoneloginCompanionSetupIsPhoneReadyClosure1x1 (private val vData: LoginData1): () -> String {
    override fun invoke() : String{
        return vData.phone
    }
}
