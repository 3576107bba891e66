/*
 * Supplies a new, empty ArrayList each time it is invoked as a factory function.
 */
package app.host

object ListFactory : () -> MutableList<Any?> {
    override fun invoke(): MutableList<Any?> = ArrayList()
}
