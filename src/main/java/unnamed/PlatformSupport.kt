/*
 * Offers addSuppressed through a reflective lookup, so the call works even where Throwable lacks
 * the method.
 */
package unnamed

import java.lang.reflect.Method

open class PlatformSupport {
    /**
     * A Kotlin object is initialised on first access, so the lookup runs once, when addSuppressed
     * is first called.
     */
    private object AddSuppressedHolder {
        /**
         * Looked up by reflection; null where the platform has no Throwable.addSuppressed.
         */
        val method: Method? = runCatching {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
        }.getOrNull()
    }

    /**
     * Adds exception to cause where the platform can; otherwise cause is left as it is.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedHolder.method?.invoke(cause, exception)
    }
}
