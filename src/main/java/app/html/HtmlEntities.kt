package app.html

/**
 * HTML character references in text: named (&lt; &nbsp; ...), decimal and hexadecimal.
 */
object HtmlEntities {
    private val named = mapOf(
        "lt" to "<", "gt" to ">", "amp" to "&", "quot" to "\"", "apos" to "'", "nbsp" to "\u00a0",
        "ensp" to "\u2002", "emsp" to "\u2003", "thinsp" to "\u2009", "copy" to "\u00a9", "reg" to "\u00ae",
        "trade" to "\u2122", "hellip" to "\u2026", "mdash" to "\u2014", "ndash" to "\u2013", "yen" to "\u00a5", "times" to "\u00d7"
    )
    private val reference = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);")

    /** Unknown names stay as they are. */
    fun unescapeHtml(text: String): String = reference.replace(text) { match ->
        val name = match.groupValues[1]
        when {
            name.startsWith("#x") || name.startsWith("#X") -> name.substring(2).toIntOrNull(16)?.takeIf { Character.isValidCodePoint(it) }?.let { String(Character.toChars(it)) }
            name.startsWith("#") -> name.substring(1).toIntOrNull()?.takeIf { Character.isValidCodePoint(it) }?.let { String(Character.toChars(it)) }
            else -> named[name]
        } ?: match.value
    }
}
