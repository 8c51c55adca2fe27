/*
 * Stores the task of the current request and sends the permissions to the system. On the answer,
 * it updates the builder's grantedPermissions before it calls task.finish.
 */
package unnamed

import android.app.Fragment
import android.content.pm.PackageManager

/**
 * Headless fragment that asks the system for permissions and gets its answer, so the calling
 * screen forwards nothing.
 */
class PermissionRequestFragment : Fragment() {
    private var task: BasePermissionTask? = null

    fun requestNow(permissions: Collection<String>, task: BasePermissionTask) {
        this.task = task
        requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // With no task stored, the result is dropped and no callback runs.
        val task = task ?: return
        val granted = task.permissionBuilder.grantedPermissions
        permissions.forEachIndexed { i, permission ->
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permission) else granted.remove(permission)
        }
        task.finish()
    }

    companion object {
        const val TAG = "PermissionRequestFragment"
        private const val REQUEST_CODE = 1
    }
}
