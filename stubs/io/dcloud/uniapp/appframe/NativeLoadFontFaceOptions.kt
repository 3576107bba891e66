// Stand-in for the framework's font loading options (not served): the family, its source and the
// callbacks.
package io.dcloud.uniapp.appframe

open class NativeLoadFontFaceOptions(
    open var family: String,
    open var source: String,
    open var success: (() -> Unit)? = null,
    open var fail: ((String) -> Unit)? = null
)
