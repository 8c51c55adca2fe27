/*
 * Wraps a suspended continuation so that a stored task state can resume it through unwrapResult.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * The continuation that waits in awaitResult until its task completes.
 */
class PendingContinuation<T>(private val delegate: Continuation<T>) {
    fun resume(state: Any?) = delegate.resumeWith(unwrapResult(state, delegate))
}
