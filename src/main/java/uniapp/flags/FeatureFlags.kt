/*
 * Exposes one companion check, isEnabled, which returns false unconditionally.
 */
package uniapp.flags

/**
 * 布尔开关，当前始终关闭
 */
abstract class FeatureFlags {
    companion object FlagDefaults {
        fun isEnabled(): Boolean {
            return false
        }
    }
}
