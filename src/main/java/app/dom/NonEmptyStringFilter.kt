/*
 * Predicate object that accepts only non-empty strings, for use as a filter function.
 */
package app.dom

object NonEmptyStringFilter : (String) -> Boolean {
    override fun invoke(s: String): Boolean = s.isNotEmpty()
}
