/*
 * Collects the permissions to ask for and keeps the shared state of one request:
 * requestedPermissions, grantedPermissions and the callback that BasePermissionTask.finish
 * answers. request stores the callback before it starts a PermissionRequestHandler, so the
 * callback is already set when any answer arrives, even one given at once.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * Answer of a request: all granted?, the granted list and the denied list.
 */
typealias PermissionCallback = (Boolean, List<String>, List<String>) -> Unit

class PermissionRequestBuilder(private val activity: FragmentActivity) {
    /**
     * A LinkedHashSet drops duplicates and keeps insertion order, and that order becomes the order
     * of the callback's lists.
     */
    val requestedPermissions = LinkedHashSet<String>()
    val grantedPermissions = LinkedHashSet<String>()
    var callback: PermissionCallback? = null
        private set

    fun getActivity(): FragmentActivity = activity

    fun permissions(vararg permissions: String): PermissionRequestBuilder {
        requestedPermissions.addAll(permissions)
        return this
    }

    fun request(callback: PermissionCallback) {
        this.callback = callback
        PermissionRequestHandler(this).request()
    }

    /**
     * Asks the system through a headless fragment, which records the answer and finishes task.
     */
    fun requestNow(permissions: Collection<String>, task: BasePermissionTask) {
        val manager = activity.fragmentManager
        // Reusing the fragment found by tag keeps one per activity. commitNow attaches a new one
        // at once, so requestNow can call it in the same step.
        val fragment = manager.findFragmentByTag(PermissionRequestFragment.TAG) as? PermissionRequestFragment
            ?: PermissionRequestFragment().also { manager.beginTransaction().add(it, PermissionRequestFragment.TAG).commitNow() }
        fragment.requestNow(permissions, task)
    }
}
