/*
 * Unit coroutine that passes any failure, with its context, to CoroutineExceptionReporter and then
 * returns true, marking the failure as handled.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

open class ExceptionHandlingCoroutine(
    context: CoroutineContext,
    active: Boolean
) : BaseCoroutine<Unit>(context, true, active) {
    override fun handleFailure(exception: Throwable): Boolean {
        CoroutineExceptionReporter.report(context, exception)
        return true
    }
}
