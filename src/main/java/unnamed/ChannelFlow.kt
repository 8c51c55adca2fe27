package unnamed

/**
 * Callers may omit parent; null is passed on to ParentChainChecker unchanged.
 */
fun create(parent: Task? = null): CompletableTask = ParentChainChecker(parent)
