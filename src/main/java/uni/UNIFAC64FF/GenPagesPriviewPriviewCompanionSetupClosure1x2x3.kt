package uni.UNIFAC64FF

/**
 * Share icon click: 快手 (share type 1).
 */
internal class GenPagesPriviewPriviewCompanionSetupClosure1x2x3(private val share: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        // Only the type differs between these handlers; share does the rest.
        this.share(ShareType.KS.value)
    }
}
