/*
 * Runs the life of a task. cancel records a cause, completeWith sets the final state once under
 * the lock, and awaitResult suspends callers until that happens. The state is the raw value or an
 * ExceptionalCompletion. A failure goes first to the parent's ChildTaskNode and falls back to
 * handleFailure.
 */
package unnamed

import kotlin.coroutines.suspendCoroutine

/**
 * Base of every task: its parent handle, its waiters and its final state, set once.
 */
open class TaskSupport(active: Boolean) : Task {
    private val lock = Any()
    private val waiters = ArrayList<PendingContinuation<Any?>>()
    private var parentHandle: ChildTaskNode? = null
    private var cancelCause: Throwable? = null
    private var completed = false
    private var state: Any? = null

    fun attachParent(parent: Task?) {
        // Only a TaskSupport parent gets a handle. With any other Task, or none, the handle stays
        // null and failures go to handleFailure.
        parentHandle = (parent as? TaskSupport)?.let { ChildTaskNode(it) }
    }

    fun findParentHandle(): ChildTaskNode? = parentHandle

    open fun handlesFailure(): Boolean = true

    open fun completesOnCancel(): Boolean = false

    /**
     * Reports a failure that no parent took; false means it stays unreported.
     */
    protected open fun handleFailure(exception: Throwable): Boolean = false

    fun complete(): Boolean = completeWith(Unit)

    fun completeExceptionally(exception: Throwable): Boolean = completeWith(ExceptionalCompletion(exception))

    /**
     * A task that completes on cancel ends at once; any other ends with its cause when its body ends.
     */
    internal fun cancel(cause: Throwable): Boolean {
        synchronized(lock) {
            if (completed) return false
            // The first cause wins. A later cancel still returns true while the task is not
            // completed.
            if (cancelCause == null) cancelCause = cause
        }
        // Runs outside the lock because completeWith takes the lock again.
        if (completesOnCancel()) completeWith(ExceptionalCompletion(cause))
        return true
    }

    /**
     * Sets the final state once, wakes the waiters and hands a failure to the parent, or else
     * reports it.
     */
    protected fun completeWith(proposed: Any?): Boolean {
        val resumed: List<PendingContinuation<Any?>>
        val final: Any?
        synchronized(lock) {
            if (completed) return false
            val cause = cancelCause
            // Example: a task cancelled with e and then completed with Unit ends as
            // ExceptionalCompletion(e). A proposed failure keeps its own cause.
            final = if (cause != null && proposed !is ExceptionalCompletion) ExceptionalCompletion(cause) else proposed
            state = final
            completed = true
            resumed = waiters.toList()
            waiters.clear()
        }
        // Waiters resume after the lock is released, so their code cannot hold up other users of
        // the lock.
        resumed.forEach { it.resume(final) }
        // childFailed is true only when the parent accepted the cancel and handles failures.
        // Otherwise this task reports the failure through handleFailure.
        if (final is ExceptionalCompletion && parentHandle?.childFailed(final.cause) != true) {
            handleFailure(final.cause)
        }
        return true
    }

    /**
     * The completed value, or the failure thrown; suspends until the task completes.
     */
    suspend fun awaitResult(): Any? = suspendCoroutine { continuation ->
        val waiter = PendingContinuation(continuation)
        val done = synchronized(lock) {
            if (!completed) waiters.add(waiter)
            completed
        }
        // An already completed task resumes the caller at once, inside suspendCoroutine, without
        // suspending.
        if (done) waiter.resume(state)
    }
}
