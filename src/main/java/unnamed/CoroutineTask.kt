/*
 * Awaitable coroutine whose awaitValue casts the untyped awaited result back to T, unchecked.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class CoroutineTask<T>(
    context: CoroutineContext,
    active: Boolean
) : BaseCoroutine<T>(context, true, active), DeferredValue<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun awaitValue(): T = awaitResult() as T
}
