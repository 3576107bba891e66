// Stand-in for the framework's flex length type (the framework is not served): a length in px, a
// percentage, auto or undefined.
package io.dcloud.uniapp.dom.flexbox

enum class FlexUnit { UNDEFINED, POINT, PERCENT, AUTO }

data class FlexValue(val value: Float, val unit: FlexUnit) {
    companion object {
        @JvmField
        val UNDEFINED = FlexValue(FlexConstants.UNDEFINED, FlexUnit.UNDEFINED)

        @JvmField
        val AUTO = FlexValue(FlexConstants.UNDEFINED, FlexUnit.AUTO)

        /** A length in px; NaN is undefined. */
        @JvmStatic
        fun point(value: Float): FlexValue = if (value.isNaN()) UNDEFINED else FlexValue(value, FlexUnit.POINT)

        @JvmStatic
        fun percent(value: Float): FlexValue = if (value.isNaN()) UNDEFINED else FlexValue(value, FlexUnit.PERCENT)
    }
}

object FlexConstants {
    const val UNDEFINED = Float.NaN

    @JvmStatic
    fun isUndefined(value: Float): Boolean = value.isNaN()
}
