package unnamed

/**
 * Callers may omit block; null is passed on to ParentChainChecker unchanged.
 */
fun create(block: Task? = null): CompletableTask = ParentChainChecker(block)
