/*
 * Marks a task as an element of a coroutine context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A task stands in a coroutine context under its own key, so a coroutine finds its parent there.
 */
interface Task : CoroutineContext.Element {
    /**
     * Because the companion is the key, context[Task] finds a task, as BaseCoroutine does for its
     * parent.
     */
    companion object Key : CoroutineContext.Key<Task>

    override val key: CoroutineContext.Key<*> get() = Key
}
