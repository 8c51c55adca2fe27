/*
 * Sends the user to this app's page in the system settings, addressed by package name.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object AppSettingsNavigator {
    /**
     * Opens the system's details screen of this app, where its permissions can be granted.
     */
    fun open(activity: Activity) {
        // Uri.fromParts yields "package:<packageName>", the data AndroidJobsTest expects on the
        // started intent.
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
