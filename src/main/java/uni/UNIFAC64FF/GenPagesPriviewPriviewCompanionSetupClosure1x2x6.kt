package uni.UNIFAC64FF

/**
 * Share icon click: 系统分享 (share type 5).
 */
internal class GenPagesPriviewPriviewCompanionSetupClosure1x2x6(private val share: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        // The code passed comes from ShareType.MORE.value, not a literal.
        this.share(ShareType.MORE.value)
    }
}
