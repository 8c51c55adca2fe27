/*
 * Joins a coroutine body to TaskSupport. The body's result arrives through resumeWith and becomes
 * the task's final state, and the context carries the task so that child coroutines can find it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A task that is the continuation of a coroutine body started with startCoroutine; the body's
 * result completes it.
 */
open class BaseCoroutine<T>(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : TaskSupport(active), Continuation<T> {
    /**
     * Adding this under the Task key replaces any task in parentContext, so coroutines started in
     * this context see this task as their parent.
     */
    final override val context: CoroutineContext = parentContext + this

    init {
        // The parent is read from parentContext rather than from context, which already holds this
        // task. With no Task there, no parent handle is made.
        if (initParentJob) attachParent(parentContext[Task])
    }

    override fun resumeWith(result: Result<T>) {
        completeWith(result.wrapWithHandler())
    }
}
