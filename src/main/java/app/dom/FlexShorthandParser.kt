/*
 * Turns CSS shorthand values for border, flex, flex-flow and margin/padding-style edges into
 * individual layout settings. It hands each result to setter lambdas supplied by the caller and
 * never writes to a node itself. Each entry point takes Any?: an empty string applies the
 * FlexBoxConfig defaults, a String is trimmed, lowercased and split on single spaces, and some
 * methods also take a Number directly. setBorder runs each token through isBorderStyle,
 * isBorderWidth, setBorderStyle and setBorderWidth, and setBorderStyle goes through the generic
 * setFromMap lookup. Values that are not recognised usually leave the setters uncalled, so the
 * target keeps whatever it held before.
 */
package app.dom

import io.dcloud.uniapp.dom.flexbox.CssBorderStyle
import io.dcloud.uniapp.dom.flexbox.FlexBoxConfig
import io.dcloud.uniapp.dom.flexbox.FlexCSSDirection
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle
import io.dcloud.uniapp.dom.flexbox.FlexValue
import io.dcloud.uniapp.dom.flexbox.FlexWrap
import io.dcloud.uniapp.util.UniUtil

object FlexShorthandParser {
    /**
     * Collapses every CSS border-style keyword onto two internal values: none and hidden become
     * BORDER_STYLE_NONE, and every drawn style becomes BORDER_STYLE_BORDER. The keys are
     * lowercase, so lookups must use lowercased text.
     */
    val borderStyles: Map<String, CssBorderStyle> = mapOf(
        Pair("none",CssBorderStyle.BORDER_STYLE_NONE),
        Pair("hidden",CssBorderStyle.BORDER_STYLE_NONE),
        Pair("dotted",CssBorderStyle.BORDER_STYLE_BORDER),
        Pair("dashed",CssBorderStyle.BORDER_STYLE_BORDER),
        Pair("double",CssBorderStyle.BORDER_STYLE_BORDER),
        Pair("solid",CssBorderStyle.BORDER_STYLE_BORDER),
        Pair("groove",CssBorderStyle.BORDER_STYLE_BORDER),
        Pair("ridge",CssBorderStyle.BORDER_STYLE_BORDER),
        Pair("inset",CssBorderStyle.BORDER_STYLE_BORDER),
        Pair("outset",CssBorderStyle.BORDER_STYLE_BORDER),
    )

    /**
     * Looks the keyword up in borderStyles through setFromMap. An empty string yields
     * FlexBoxConfig.defaultBorderStyle, and an unknown keyword or a non-String value calls
     * nothing.
     */
    fun setBorderStyle(value: Any?, valueSetter: (value: CssBorderStyle) -> Unit) {
        setFromMap(
            value,
            borderStyles,
            BorderStyleCallback(valueSetter),
            FlexBoxConfig.defaultBorderStyle
        )
    }

    /**
     * Sets one border width. An empty string gives the configured default width, and the keywords
     * thin, medium and thick are swapped for their FlexBoxConfig sizes. Any other value, String or
     * not, goes to UniUtil.value2px. If that conversion throws, the exception is swallowed and
     * borderSetter is never called.
     */
    fun setBorderWidth(value: Any?,borderSetter: (value: FlexValue) -> Unit) {
        var borderVal = value
        if (borderVal is String) {
            if (borderVal == "") {
                borderSetter(
                    FlexValue.point(FlexBoxConfig.defaultBorderWidth)
                )
                return
            }
            //width keywords are mapped to their configured sizes, anything else is parsed as a length
            val v = borderVal.trim().lowercase()
            // The trimmed, lowercased text replaces the raw input, so strings that are not
            // keywords still reach value2px normalised; for example ' 2PX ' is passed as '2px'.
            borderVal = v
            when (v) {
                "thin" -> {
                    borderVal = FlexBoxConfig.BORDER_WIDTH_THIN
                }
                "medium" -> {
                    borderVal = FlexBoxConfig.BORDER_WIDTH_MEDIUM
                }
                "thick" -> {
                    borderVal = FlexBoxConfig.BORDER_WIDTH_THICK
                }
            }
        }
        // Values that are not Strings, such as a Number, skip the keyword step and are converted
        // directly.
        try {
            val borderWidth = UniUtil.value2px(
                borderVal,
                FlexBoxConfig.defaultBorderWidth,
                true
            )
            borderSetter(
                FlexValue.point(borderWidth)
            )
        } catch (e: Exception) {
        }
    }

    fun isBorderWidth(component: String): Boolean {
        // Compares the exact text, so callers must lowercase first, as setBorder does.
        if (arrayOf("thin","medium","thick").contains(component)) {
            return true
        }
        return UniUtil.isLength(component)
    }

    fun isBorderStyle(component: String): Boolean {
        return borderStyles.containsKey(component)
    }

    /**
     * Splits a border shorthand into width, style and color. A Number is taken as the width, with
     * black as the color and the default style. An empty string applies all three defaults, and
     * values of other types are ignored.
     */
    fun setBorder(value: Any?,
                  widthSetter: (value: FlexValue) -> Unit,
                  styleSetter: (value: CssBorderStyle) -> Unit,
                  colorSetter: (value: String) -> Unit) {
        when (value) {
            is Number -> {
                widthSetter(
                    FlexValue.point(
                        UniUtil.value2px(
                            value,
                            FlexBoxConfig.defaultBorderWidth
                        )
                    )
                )
                colorSetter("black")
                styleSetter(FlexBoxConfig.defaultBorderStyle)
            }
            is String -> {
                if (value == "") {
                    widthSetter(FlexValue.point(FlexBoxConfig.defaultBorderWidth))
                    styleSetter(FlexBoxConfig.defaultBorderStyle)
                    colorSetter("black")
                    return
                }
                //parsing border using multiple properties
                val components = value.trim().lowercase().splitToSequence(" ")
                // Flag 0 is style, 1 is width and 2 is color, and true means that slot is still
                // unset. Only the first style token and the first width token are taken; a later
                // repeat fails its flag test and falls through to the color branch.
                val setFlags = booleanArrayOf(true, true, true)
                var borderStyle = CssBorderStyle.BORDER_STYLE_NONE
                var width = FlexValue.UNDEFINED
                var color = ""
                var setCount = 0
                // For '1px solid red', if UniUtil.isLength accepts '1px' it fills the width,
                // 'solid' fills the style as BORDER_STYLE_BORDER, and 'red' becomes the color with
                // setCount at 1. Token order is not fixed, so 'red solid 1px' gives the same
                // result.
                for (component in components) {
                    if (setFlags[0] && isBorderStyle(component)) {
                        setBorderStyle(component) {
                            borderStyle = it
                        }
                        setFlags[0] = false
                    } else if (setFlags[1] && isBorderWidth(component)) {
                        // If setBorderWidth swallows a conversion failure, width keeps
                        // FlexValue.UNDEFINED while its flag is still cleared, so UNDEFINED is
                        // what widthSetter receives.
                        setBorderWidth(component) {
                            width = it
                        }
                        setFlags[1] = false
                    } else {
                        color = component
                        setFlags[2] = false
                        // setCount counts the tokens that were classified as neither style nor
                        // width.
                        setCount++
                        continue
                    }
                }
                // All three setters fire together or not at all. Two or more unclassified tokens,
                // such as 'red blue', leave the border untouched; slots that were never filled get
                // the default style, the default width or black.
                if (setCount <= 1) {
                    styleSetter(if (!setFlags[0]) borderStyle else FlexBoxConfig.defaultBorderStyle)
                    widthSetter(if (!setFlags[1]) width else FlexValue.point(FlexBoxConfig.defaultBorderWidth))
                    colorSetter(if (!setFlags[2]) color else "black")
                }
            }
        }
    }
    /**
     * Expands the flex shorthand into grow, shrink and basis. The keywords set only grow and
     * shrink (auto is 1 1, none is 0 0, initial is 0 1) and leave basis as it was. Any exception
     * inside is caught and printed, but setters already called keep their values, so a failing
     * later token can leave grow applied on its own.
     */
    fun setFlex(value: Any?,
                growSetter: (value: Float) -> Unit,
                shrinkSetter: (value: Float) -> Unit,
                basisSetter: (value: FlexValue) -> Unit) {
        try {
            when (value) {
                is String -> {
                    if (value == "") {
                        growSetter(FlexBoxConfig.defaultFlexGrow)
                        shrinkSetter(FlexBoxConfig.defaultFlexShrink)
                        basisSetter(FlexValue.point(FlexBoxConfig.defaultFlexBasis))
                        return
                    }
                    val str = value.trim().lowercase()
                    if (str == "auto") {
                        growSetter(1.0f)
                        shrinkSetter(1.0f)
                    } else if (value.trim().lowercase() == "none") {
                        growSetter(0.0f)
                        shrinkSetter(0.0f)
                    } else if (value.trim().lowercase() == "initial") {
                        growSetter(0.0f)
                        shrinkSetter(1.0f)
                    } else {
                        val flexValueStr = value.trim().lowercase().splitToSequence(" ")
                        // A single token is first tried as a plain number; when toFloat throws,
                        // the catch block treats it as a basis if it carries a unit.
                        if (flexValueStr.count() == 1) {
                            //if only 1 item is present it is interpreted as either flex grow
                            //or flex basis based on whether it has units or not
                            var num: Float = Float.NaN
                            try{
                                //値設定処理は最後に過程が終わった処理
                                num = flexValueStr.elementAt(0).toFloat()
                                // A negative grow such as '-1' returns before any setter runs.
                                if (num < 0.0f)
                                    return
                                //only flex grow specified
                                growSetter(num)
                                // A unitless single number gives grow n, shrink 1 and basis 0%, so
                                // '2' becomes 2 1 0%.
                                basisSetter(FlexValue.percent(0.0f))
                                shrinkSetter(1.0f)
                            }catch(ex:Exception) {
                                val componentStr = flexValueStr.elementAt(0).trim()
                                // Only the px, rpx and % suffixes mark a basis. For '50%' the
                                // result is grow 1, shrink 1 and a basis from value2FlexValue,
                                // while an unparsable word such as 'abc' sets nothing.
                                if (componentStr.endsWith("px")
                                    || componentStr.endsWith("rpx") || componentStr.endsWith(
                                        '%'
                                    )
                                ) {
                                    growSetter(1.0f)
                                    shrinkSetter(1.0f)
                                    basisSetter(
                                        //ここで例外になるなら処理が続けない
                                        UniUtil.value2FlexValue(
                                            value = componentStr,
                                            defValue = 0f
                                        )
                                    )
                                }else{
                                    return
                                }
                            }

                        } else if (flexValueStr.count() == 2) {
                            //flex grow followed by either flex shrink or a flex basis with units
                            growSetter(flexValueStr.elementAt(0).toFloat())
                            // The second token decides its own meaning: '1 30px' gives grow 1,
                            // shrink 1 and basis 30px, while '1 2' gives grow 1, shrink 2 and
                            // basis 0%. A non-numeric first token throws before any setter runs.
                            val componentStr = flexValueStr.elementAt(1).trim()
                            if (componentStr.endsWith("px")
                                || componentStr.endsWith("rpx") || componentStr.endsWith(
                                    '%'
                                )
                            ) {
                                shrinkSetter(1.0f)
                                basisSetter(
                                    UniUtil.value2FlexValue(
                                        value = componentStr,
                                        defValue = 0f
                                    )
                                )
                            }else{
                                // A second token that is neither numeric nor unit-suffixed throws
                                // here, after growSetter has already run.
                                shrinkSetter(componentStr.toFloat())
                                basisSetter(FlexValue.percent(0.0f))
                            }
                        } else if (flexValueStr.count() == 3) {
                            //specified flex grow, flex shrink and flex basis
                            growSetter(flexValueStr.elementAt(0).toFloat())
                            shrinkSetter(flexValueStr.elementAt(1).toFloat())
                            // With three tokens the basis falls back to NaN rather than 0 in
                            // value2FlexValue. More than three tokens match no branch and set
                            // nothing.
                            basisSetter(
                                UniUtil.value2FlexValue(
                                    value = flexValueStr.elementAt(2).trim(),
                                    defValue = Float.NaN
                                )
                            )
                        }
                    }
                }
                is Number -> {
                    // A Number is grow alone, as in CSS 'flex: 2'. Negative numbers are ignored,
                    // and values that are neither String nor Number set nothing.
                    if (value.toFloat() < 0.0f)
                        return
                    //only flex grow specified
                    growSetter(value.toFloat())
                    shrinkSetter(1.0f)
                    basisSetter(FlexValue.percent(0.0f))
                }
            }
        } catch (ex: Exception) {
println("set flex" +ex +" ")
        }
    }

    fun setFloatValue(value: Any?, defaultFloatValue: Float, valueSetter: (value: Float) -> Unit) {
        // An empty string maps straight to defaultFloatValue; every other value, including null,
        // is left to UniUtil.getPureFloat with the same default.
        val retVal = if(value is String && value == "")
           defaultFloatValue
        else
            UniUtil.getPureFloat(value,defaultFloatValue)
        valueSetter(retVal)
    }

    fun setFlexValue(value: Any?, valueSetter: (value: FlexValue?) -> Unit , defaultFlexValue: Float) {
        // Converts through UniUtil.value2FlexValue, which reports the result through the wrapped
        // callback; here the default is the last parameter rather than the second.
        UniUtil.value2FlexValue( value, defaultFlexValue, FlexValueCallback(valueSetter))

    }

    /**
     * Generic keyword lookup that considers only Strings. An empty one yields defVal, and other
     * text is trimmed and lowercased before the lookup, so ' SOLID ' finds 'solid'. A miss or a
     * non-String value calls nothing.
     */
    fun <T : Any> setFromMap(
        value: Any?, valueRange: Map<String, T>, valueSetter: (T) -> Unit,
        defVal: T
    ) {
        if (value is String) {
            if (value == "") {
                valueSetter(defVal)
                return
            }
            val str = value.trim().lowercase()
            val cssValue = valueRange[str]
            if (cssValue != null) {
                valueSetter(cssValue)
            }
        }
    }



    /**
     * Parses flex-flow into a direction and a wrap, in either order. Invalid combinations call
     * neither setter, so the two properties change together or not at all.
     */
    fun setFlexFlow(
        value: Any?,
        directionSetter: (value: FlexCSSDirection) -> Unit,
        wrapSetter: (value: FlexWrap) -> Unit
    ) {
        if (value is String) {
            if (value == "") {
                directionSetter(FlexBoxConfig.defaultFlexDirection)
                wrapSetter(FlexBoxConfig.defaultWrap)
                return
            }
            //根据空格分割数组，数组长度如果是1或2都正常
            var flexProperties = value.trim().lowercase().splitToSequence(" ")
            // Extra spaces matter only once they push the count past two: 'row  wrap' splits into
            // 'row', '' and 'wrap', and filtering leaves two tokens. Three real words still count
            // more than two after filtering and set nothing.
            if (flexProperties.count() > 2) {
                //不是1或2就构造新的数组，过滤掉空字符串
                flexProperties = flexProperties.filter { it.isNotEmpty() }
            }
            if (flexProperties.count() == 2) {
                val component1 = flexProperties.elementAt(0).trim()
                val component2 = flexProperties.elementAt(1).trim()
                //判断第一个参数是direction还是wrap
                val component1Direction =
                    FlexCSSDirection.fromString(component1, FlexCSSDirection.INVALID)
                // fromString with INVALID as the fallback tells which kind the first token is, so
                // 'wrap column' is accepted in reverse order and sets column and wrap.
                if (component1Direction == FlexCSSDirection.INVALID) {
                    val component1Wrap = FlexWrap.fromString(component1, FlexWrap.INVALID)
                    if (component1Wrap != FlexWrap.INVALID) {
                        val component2Direction =
                            FlexCSSDirection.fromString(component2, FlexCSSDirection.INVALID)
                        //第一个参数是wrap，则第二个参数必须是direction
                        if (component2Direction != FlexCSSDirection.INVALID) {
                            directionSetter(component2Direction)
                            wrapSetter(component1Wrap)
                        }
                    }
                } else {
                    val component2Wrap = FlexWrap.fromString(component2, FlexWrap.INVALID)
                    //第一个参数是direction，则第二个参数必须是wrap
                    if (component2Wrap != FlexWrap.INVALID) {
                        directionSetter(component1Direction)
                        wrapSetter(component2Wrap)
                    }
                }
            } else if (flexProperties.count() == 1) {
                val component = flexProperties.elementAt(0).trim()
                val direction = FlexCSSDirection.fromString(
                    component, FlexCSSDirection.INVALID
                )
                // A lone wrap keyword resets the direction to its default, and a lone direction
                // resets the wrap, so 'nowrap' also overwrites any earlier direction.
                if (direction == FlexCSSDirection.INVALID) {
                    //例如只写了wrap值，那么direction就为默认值
                    val wrap = FlexWrap.fromString(component, FlexWrap.INVALID)
                    if (wrap != FlexWrap.INVALID) {
                        wrapSetter(wrap)
                        directionSetter(FlexBoxConfig.defaultFlexDirection)
                    }
                } else {
                    directionSetter(direction)
                    wrapSetter(FlexBoxConfig.defaultWrap)
                }

            }

        }
    }

    /**
     * Expands a margin/padding-style shorthand into per-edge values in CSS order. One value
     * applies to all edges, two are vertical then horizontal, three are top, horizontal and
     * bottom, and four are top, right, bottom and left. Tokens past the fourth are ignored.
     */
    fun setEdges(value: Any?, defVal: Float, valueSetter: (edge: FlexNodeStyle.Edge, value: FlexValue) -> Unit) {
        when (value) {
        is Number -> {
            // A Number goes out as a single EDGE_ALL call in points, whereas a string always
            // produces four separate edge calls.
            valueSetter(FlexNodeStyle.Edge.EDGE_ALL,
            FlexValue.point(
                UniUtil.value2px(
                    value,
                    defVal
                )
            ))
        }
        is String -> {
            // An empty string sets each of the four edges to defVal as points.
            if(value == ""){
                valueSetter(FlexNodeStyle.Edge.EDGE_TOP,
                    FlexValue.point(defVal))
                valueSetter(FlexNodeStyle.Edge.EDGE_BOTTOM,
                    FlexValue.point(defVal))
                valueSetter(FlexNodeStyle.Edge.EDGE_LEFT,
                    FlexValue.point(defVal))
                valueSetter(FlexNodeStyle.Edge.EDGE_RIGHT,
                    FlexValue.point(defVal))
                return
            }
            // The split is on single spaces, so '10px  20px' yields three tokens with an empty
            // middle one, which is passed to value2FlexValue like any other token.
            val positions = value.trim().lowercase().splitToSequence(" ")
            if (1 == positions.count()) {
                val marginVal = UniUtil.value2FlexValue(
                    value = positions.elementAt(0),
                    defValue = defVal
                )
                valueSetter(FlexNodeStyle.Edge.EDGE_TOP,marginVal)
               valueSetter(FlexNodeStyle.Edge.EDGE_BOTTOM,marginVal)
               valueSetter(FlexNodeStyle.Edge.EDGE_LEFT,marginVal)
               valueSetter(FlexNodeStyle.Edge.EDGE_RIGHT,marginVal)
            } else if (2 == positions.count()) {
                val vertical = UniUtil.value2FlexValue(
                    value = positions.elementAt(0),
                    defValue = defVal
                )
                val horizontal = UniUtil.value2FlexValue(
                    value = positions.elementAt(1),
                    defValue = defVal
                )
                valueSetter(FlexNodeStyle.Edge.EDGE_TOP,vertical)
                valueSetter(FlexNodeStyle.Edge.EDGE_BOTTOM,vertical)
                valueSetter(FlexNodeStyle.Edge.EDGE_LEFT,horizontal)
                valueSetter(FlexNodeStyle.Edge.EDGE_RIGHT,horizontal)
            } else if (3 == positions.count()) {
                // For example, '1px 2px 3px' sets top to 1px, left and right to 2px, and bottom to
                // 3px.
                val top = UniUtil.value2FlexValue(
                    value = positions.elementAt(0),
                    defValue = defVal
                )
                val horizontal = UniUtil.value2FlexValue(
                    value = positions.elementAt(1),
                    defValue = defVal
                )
                val bottom = UniUtil.value2FlexValue(
                    value = positions.elementAt(2),
                    defValue = defVal
                )
                valueSetter(FlexNodeStyle.Edge.EDGE_TOP,top)
                valueSetter(FlexNodeStyle.Edge.EDGE_LEFT,horizontal)
                valueSetter(FlexNodeStyle.Edge.EDGE_RIGHT,horizontal)
                valueSetter(FlexNodeStyle.Edge.EDGE_BOTTOM,bottom)
            } else if (positions.count() >= 4) {
                val top = UniUtil.value2FlexValue(
                    value = positions.elementAt(0),
                    defValue = defVal
                )
                val right = UniUtil.value2FlexValue(
                    value = positions.elementAt(1),
                    defValue = defVal
                )
                val bottom = UniUtil.value2FlexValue(
                    value = positions.elementAt(2),
                    defValue = defVal
                )
                val left = UniUtil.value2FlexValue(
                    value = positions.elementAt(3),
                    defValue = defVal
                )
                valueSetter(FlexNodeStyle.Edge.EDGE_TOP,top)
                valueSetter(FlexNodeStyle.Edge.EDGE_RIGHT,right)
                valueSetter(FlexNodeStyle.Edge.EDGE_BOTTOM,bottom)
                valueSetter(FlexNodeStyle.Edge.EDGE_LEFT,left)
            }
        }
    }
    }
}
