// Stand-in for the framework's flex defaults (the framework is not served): the CSS initial values
// that the shorthand parser falls back to, two of which the DOM sets from the app config.
package io.dcloud.uniapp.dom.flexbox

object FlexBoxConfig {
    /** The border-width keywords. */
    const val BORDER_WIDTH_THIN = "1px"
    const val BORDER_WIDTH_MEDIUM = "3px"
    const val BORDER_WIDTH_THICK = "5px"

    /** A width alone draws a border, so the default style is one that takes room. */
    val defaultBorderStyle = CssBorderStyle.BORDER_STYLE_BORDER
    const val defaultFlexGrow = 0f
    const val defaultFlexShrink = 1f
    /** flex-basis auto. */
    const val defaultFlexBasis = FlexConstants.UNDEFINED
    val defaultWrap = FlexWrap.NO_WRAP

    private var direction = FlexCSSDirection.COLUMN
    private var borderWidth = 3f

    val defaultFlexDirection: FlexCSSDirection get() = direction
    /** In px; the DOM sets it from BORDER_WIDTH_MEDIUM once the screen is known. */
    val defaultBorderWidth: Float get() = borderWidth

    fun setDefaultDirection(value: FlexCSSDirection) {
        direction = value
    }

    fun setDefaultBorderWidth(value: Float) {
        borderWidth = value
    }
}
