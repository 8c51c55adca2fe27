/*
 * A task that also yields a typed value; awaitValue suspends until that value exists.
 */
package unnamed

interface DeferredValue<T> : Task {
    suspend fun awaitValue(): T
}
