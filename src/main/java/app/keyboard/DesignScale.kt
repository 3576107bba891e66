/*
 * Exposes a fixed design width of 750 through a static getter.
 */
package app.keyboard

abstract class DesignScale {
    companion object {
        private var designWidth: Float = 750.0f

        fun getDesignWidth(): Float {
            return designWidth
        }
    }
}
