/*
 * The starting point for permission work: from gives a new PermissionRequestBuilder on every call,
 * and isGranted checks one permission without asking the user.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

object PermissionManager {
    fun from(activity: FragmentActivity): PermissionRequestBuilder = PermissionRequestBuilder(activity)

    fun isGranted(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
