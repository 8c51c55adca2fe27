/*
 * Links a child to its parent task, so that TaskSupport.completeWith can pass the child's failure
 * upward.
 */
package unnamed

/**
 * The handle that joins a child task to its parent.
 */
class ChildTaskNode(private val owner: TaskSupport) {
    fun ownerTask(): TaskSupport = owner

    /**
     * Cancels the parent with a child's failure; true when the parent takes it as handled.
     */
    fun childFailed(cause: Throwable): Boolean = owner.cancel(cause) && owner.handlesFailure()
}
