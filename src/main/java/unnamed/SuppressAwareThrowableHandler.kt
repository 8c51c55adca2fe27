/*
 * Adds a suppressed exception with Throwable.addSuppressed when the runtime SDK level is at least
 * KITKAT; otherwise it defers to the superclass.
 */
package unnamed

import android.os.Build

open class SuppressAwareThrowableHandler : PlatformSupport() {
    private object SdkVersionHolder {

        /**
         * Read by reflection, so a runtime without this class yields null instead of throwing. A
         * level of zero or below also becomes null.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }
            .getOrNull()
            ?.takeIf { it > 0 }
    }

    private fun isAtLeastSdk(version: Int): Boolean {
        // An unknown SDK level counts as new enough.
        val currentVersion = SdkVersionHolder.sdkInt ?: return true
        return currentVersion >= version
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
