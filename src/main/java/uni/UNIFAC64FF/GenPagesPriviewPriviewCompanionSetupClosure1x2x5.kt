package uni.UNIFAC64FF

/**
 * Share icon click: 朋友圈 (share type 3).
 */
internal class GenPagesPriviewPriviewCompanionSetupClosure1x2x5(private val share: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        // Same shape as the other share handlers; only the type differs.
        this.share(ShareType.WXPYQ.value)
    }
}
