package unnamed

/**
 * A successful value kept together with the handler to run if it is cancelled.
 */
class CancellableResult(val value: Any?, val onCompletion: (Throwable) -> Unit)
