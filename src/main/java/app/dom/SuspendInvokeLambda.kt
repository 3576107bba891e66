/*
 * Wraps a one-argument function and its argument as a suspend block; the coroutine scope passed in
 * is ignored.
 */
package app.dom

import kotlinx.coroutines.CoroutineScope

class SuspendInvokeLambda(private val function: (Any?) -> Unit, private val value: Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        function(value)
    }
}
