package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for androidx's ActivityCompat, which the registries here do not serve: asks the activity.
 */
public class ActivityCompat {

    /**
     * Skips androidx's API-level check.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
