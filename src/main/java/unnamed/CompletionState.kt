/*
 * Converts between kotlin.Result and the Any? states that TaskSupport stores. A success becomes
 * its raw value, or a CancellableResult when a handler is given, and a failure becomes an
 * ExceptionalCompletion. unwrapResult turns a stored state back into a Result for
 * PendingContinuation, so ExceptionalCompletion is the only marker of failure in a state.
 */
package unnamed

import kotlin.coroutines.Continuation

fun <T> Result<T>.wrapWithHandler(onCompletion: ((Throwable) -> Unit)? = null): Any? {
    val exception = exceptionOrNull()
    return if (exception == null) {
        val value = getOrNull()
        // On success with a handler, the handler is wrapped together with the value.
        if(onCompletion != null) {
            CancellableResult(value, onCompletion)
        }else {
            value
        }
    } else {
        // On failure, onCompletion is ignored.
        ExceptionalCompletion(exception)
    }
}

fun <T> Result<T>.wrapResult(caller: PendingContinuation<*>): Any? {
    val exception = exceptionOrNull()
    return if (exception != null) {
        ExceptionalCompletion(exception)
    } else {
        getOrNull()
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> unwrapResult(result: Any?, continuation: Continuation<T>): Result<T> {
    // Reverses wrapResult: ExceptionalCompletion becomes a failure, anything else a success.
    return if (result is ExceptionalCompletion) {
        // Example: Result.failure(e) wraps to ExceptionalCompletion(e) and unwraps to
        // Result.failure(e) with the same instance.
        Result.failure(result.cause)
    }else{
        // A null success value passes the unchecked cast and becomes Result.success(null).
        Result.success(result as T)
    }
}
