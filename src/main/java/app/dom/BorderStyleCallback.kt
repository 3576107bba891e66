/*
 * Wraps a lambda as a function object for border style values; both invoke and onBorderStyle
 * forward to it.
 */
package app.dom

import io.dcloud.uniapp.dom.flexbox.CssBorderStyle

class BorderStyleCallback(private val callback: (CssBorderStyle) -> Unit) : (CssBorderStyle) -> Unit {
    fun onBorderStyle(borderStyle: CssBorderStyle) {
        callback(borderStyle)
    }

    override fun invoke(borderStyle: CssBorderStyle) {
        onBorderStyle(borderStyle)
    }
}
