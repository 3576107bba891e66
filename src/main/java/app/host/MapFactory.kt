/*
 * Supplies a new, empty LinkedHashMap, which keeps insertion order, each time it is invoked.
 */
package app.host

object MapFactory : () -> MutableMap<Any?, Any?> {
    override fun invoke(): MutableMap<Any?, Any?> = LinkedHashMap()
}
