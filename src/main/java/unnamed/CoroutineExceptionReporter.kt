/*
 * Sends a failure straight to the current thread's uncaught-exception handler, the last stop for
 * errors no parent task took.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object CoroutineExceptionReporter {
    /**
     * Hands a failure that nothing handled to the current thread's uncaught-exception handler.
     */
    fun report(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }
}
