package uni.UNIFAC64FF

/**
 * Share icon click: 微信 (share type 2).
 */
internal class GenPagesPriviewPriviewCompanionSetupClosure1x2x4(private val share: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        // Passes ShareType.WX.value as is; no other state is read here.
        this.share(ShareType.WX.value)
    }
}
