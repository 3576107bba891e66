// Stand-in for the UTS runtime's UniCallbackWrapper (not served): a registered callback, which can
// be switched off.
package io.dcloud.uts

open class UniCallbackWrapper(val callback: Function<*>) {
    /** What the registry that holds this callback keeps with it (such as its event type). */
    var args: Map<String, Any?>? = null
    private var valid = true

    fun isValid(): Boolean = valid

    fun off() {
        valid = false
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(vararg args: Any?): Any? {
        if (!valid) return null
        return when (args.size) {
            0 -> (callback as Function0<Any?>)()
            1 -> (callback as Function1<Any?, Any?>)(args[0])
            2 -> (callback as Function2<Any?, Any?, Any?>)(args[0], args[1])
            else -> (callback as Function3<Any?, Any?, Any?, Any?>)(args[0], args[1], args[2])
        }
    }
}
