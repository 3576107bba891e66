package uni.UNIFAC64FF

/**
 * Share icon click: 抖音 (share type 0).
 */
internal class GenPagesPriviewPriviewCompanionSetupClosure1x2x2(private val share: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        // Forwards ShareType.DY.value; the share callback does the actual work.
        this.share(ShareType.DY.value)
    }
}
