/*
 * Completable task that attaches to an optional parent at construction. It then records whether
 * any ancestor handles failures, and reports that stored answer from handlesFailure.
 */
package unnamed

open class ParentChainChecker(
    parent: Task?
) : TaskSupport(true), CompletableTask {

    private val ancestorHandlesFailure: Boolean

    init {
        attachParent(parent)
        // Must run after attachParent so the parent link exists. The answer is cached, so later
        // changes in the ancestor chain are not seen.
        ancestorHandlesFailure = checkParentChain()
    }

    private fun checkParentChain(): Boolean {
        // With no parent node, the task reports that failures are unhandled.
        val parentTask = (findParentHandle() as? ChildTaskNode)?.ownerTask() ?: return false

        var current: TaskSupport? = parentTask
        while (current != null) {
            if (current.handlesFailure()) return true
            current = (current.findParentHandle() as? ChildTaskNode)?.ownerTask()
        }
        return false
    }

    override fun handlesFailure(): Boolean = ancestorHandlesFailure

    override fun completesOnCancel(): Boolean = true
}
