/*
 * Shows the task API end to end: one coroutine builds a URL from the arguments, and a second one
 * awaits the task and prints the result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * Example: builds a URL from a base and key=value pairs inside a CoroutineTask, awaits and prints it.
 */
fun main(args: Array<String>) {
    val task = CoroutineTask<String>(create(), true)
    suspend {
        // Example: the args "/p" and "q=a b" print "/p?q=a+b". A pair without '=' uses the whole
        // text as both name and value.
        args.drop(1).fold(UrlBuilder(args[0])) { url, pair ->
            url.addParam(pair.substringBefore('='), pair.substringAfter('='))
        }.build()
    }.startCoroutine(task)
    suspend { task.awaitValue() }.startCoroutine(Continuation(EmptyCoroutineContext) { println(it.getOrThrow()) })
}
