package unnamed

/**
 * Callers may omit block; null is passed on to DefaultCompletableTask unchanged.
 */
fun create(block: Task? = null): CompletableTask = DefaultCompletableTask(block)
