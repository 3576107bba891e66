/*
 * Empty init hook; calling it has no effect.
 */
package uni.UNIFAC64FF

object GenAppInitMethodsClosure2 : (() -> Unit) {
    override fun invoke() {
    }
}
