/*
 * Supplies a CoroutineContext; as a fun interface, a lambda can implement it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

fun interface CoroutineScopeHolder {
    fun getCoroutineContext(): CoroutineContext
}
