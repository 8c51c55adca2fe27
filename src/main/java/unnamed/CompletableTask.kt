/*
 * Adds the two ways a holder can end a task, normally or with an exception. Each returns a
 * Boolean.
 */
package unnamed

/**
 * A task that its creator finishes.
 */
interface CompletableTask : Task {
    fun complete(): Boolean

    fun completeExceptionally(exception: Throwable): Boolean
}
