package text

/**
 * CSS property names between their two spellings: "margin-top" and "marginTop".
 */
object CaseConverter {
    fun toCamelCase(name: String): String {
        if (name.indexOf('-') < 0) return name
        val sb = StringBuilder(name.length)
        var upper = false
        for (c in name) {
            if (c == '-') {
                upper = sb.isNotEmpty()
            } else {
                sb.append(if (upper) c.uppercaseChar() else c)
                upper = false
            }
        }
        return sb.toString()
    }
}
