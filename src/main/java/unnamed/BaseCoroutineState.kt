/*
 * Sealed base joining CoroutineStateBase with CoroutineStateContract; subclasses must share its
 * package and module.
 */
package unnamed

sealed class BaseCoroutineState : CoroutineStateBase(),
    CoroutineStateContract
