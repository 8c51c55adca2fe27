/*
 * Permission task that first records which requested permissions are already granted. If none are
 * missing, it finishes. Otherwise it asks the builder to request them, passing itself as the
 * callback.
 */
package unnamed

class PermissionRequestHandler(
    permissionBuilder: PermissionRequestBuilder
) : BasePermissionTask(permissionBuilder) {


    /**
     * Requests the given permissions together with every permission already recorded as granted.
     * If the combined set is empty, the task finishes instead.
     */
    override fun requestAgain(permissions: List<String>) {
        val permissionsToRequest = HashSet<String>(permissionBuilder.grantedPermissions)
        permissionsToRequest.addAll(permissions)
        if (permissionsToRequest.isNotEmpty()) {
            permissionBuilder.requestNow(permissionsToRequest, this)
        }else{
            finish()
        }
    }

    override fun request() {
        val requestList = ArrayList<String>()

        // Each permission found granted here goes into grantedPermissions, which requestAgain
        // later merges back in.
        for (permission in permissionBuilder.requestedPermissions) {

            if (PermissionManager.isGranted(permissionBuilder.getActivity(), permission)) {
                // 已经同意过的权限，直接添加到已授权列表中
                permissionBuilder.grantedPermissions.add(permission)
            } else {
                // 没有申请过的权限，现在去申请
                requestList.add(permission)
            }
        }

        //所有的权限都已经授权过了
        if (requestList.isEmpty()) {
            finish()
            // Returning here keeps requestNow from being called after finish.
            return
        }
        // 申请全部权限
        permissionBuilder.requestNow(permissionBuilder.requestedPermissions, this)
    }
}
