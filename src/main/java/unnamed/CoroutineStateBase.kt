/*
 * Declares an empty open class with no state, for subclassing.
 */
package unnamed

open class CoroutineStateBase
