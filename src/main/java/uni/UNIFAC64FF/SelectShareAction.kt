/*
 * Wraps a share callback as a no-argument action that always passes ShareType.DY's value.
 */
package uni.UNIFAC64FF

internal open class SelectShareAction: () -> Unit {
    var share: (shareType: Int) -> Unit;
    constructor(share: (shareType: Int) -> Unit) {
        this.share = share
    }
    override fun invoke() {
        share(ShareType.DY.value)
    }
}
