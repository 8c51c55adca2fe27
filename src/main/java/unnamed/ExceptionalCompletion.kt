package unnamed

/**
 * The final state of a task that failed.
 */
class ExceptionalCompletion(val cause: Throwable)
