package unnamed

open class ParentChainChecker(
    block: Task?
) : TaskSupport(true), CompletableTask {

    private val hasParentMatch: Boolean

    /**
     * attachParent runs first because the chain walk reads the parent handle.
     */
    init {
        attachParent(block)
        hasParentMatch = checkParentChain()
    }

    /**
     * True when any ancestor handles failure; no parent gives false.
     */
    private fun checkParentChain(): Boolean {
        val parentTask = (findParentHandle() as? ChildTaskNode)?.ownerTask() ?: return false

        var current: TaskSupport? = parentTask
        while (current != null) {
            if (current.handlesFailure()) return true
            current = (current.findParentHandle() as? ChildTaskNode)?.ownerTask()
        }
        return false
    }

    override fun handlesFailure(): Boolean = hasParentMatch

    override fun completesOnCancel(): Boolean = true
}
