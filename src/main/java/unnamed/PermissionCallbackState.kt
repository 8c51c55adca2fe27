/*
 * Open, empty subclass of CallbackStateBase that adds no state or behavior.
 */
package unnamed

open class PermissionCallbackState : CallbackStateBase()
