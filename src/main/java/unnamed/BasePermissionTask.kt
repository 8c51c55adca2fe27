/*
 * Subclasses ask the system for permissions, and finish turns the builder's requested and granted
 * sets into the callback's answer.
 */
package unnamed

abstract class BasePermissionTask(val permissionBuilder: PermissionRequestBuilder) {
    abstract fun request()

    abstract fun requestAgain(permissions: List<String>)

    /**
     * Gives the builder's callback its answer; what was asked and not granted is denied.
     */
    fun finish() {
        val granted = permissionBuilder.grantedPermissions.toList()
        // Example: requested {A, B} and granted {A} give denied [B] and all-granted false. Denied
        // keeps the requested order.
        val denied = permissionBuilder.requestedPermissions.filterNot { it in permissionBuilder.grantedPermissions }
        permissionBuilder.callback?.invoke(denied.isEmpty(), granted, denied)
    }
}
