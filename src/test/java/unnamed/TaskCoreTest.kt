/*
 * Exercises the task core directly, with no dispatcher. Every coroutine runs inside startCoroutine
 * until it first suspends, so results can be checked right after each call. awaitOf collects what
 * an awaiting coroutine resumes with, which shows whether that coroutine is still suspended.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine
import org.junit.Assert.*
import org.junit.Test

class TaskCoreTest {
    /**
     * create returns a ParentChainChecker, and this exposes that task's handlesFailure for a given
     * parent.
     */
    private fun handles(parent: Task?) = (create(parent) as TaskSupport).handlesFailure()

    /** Runs await in another coroutine; the list gets what that coroutine resumes with. */
    private fun awaitOf(await: suspend () -> Any?): List<Result<Any?>> {
        val results = ArrayList<Result<Any?>>()
        // The list stays empty while await is suspended and gets one Result once it resumes.
        await.startCoroutine(Continuation(EmptyCoroutineContext) { results.add(it) })
        return results
    }

    @Test
    fun createdTaskHandlesFailureOnlyUnderAHandlingAncestor() {
        // Expected: no parent, or a chain of create() tasks with no TaskSupport in it, gives
        // false. A TaskSupport anywhere above gives true.
        assertFalse(handles(null))
        assertTrue(handles(TaskSupport(true)))
        assertFalse(handles(create()))
        assertTrue(handles(create(TaskSupport(true))))
    }

    @Test
    fun coroutineTaskGivesItsValueOrThrowsItsFailure() {
        var gate: Continuation<String>? = null
        val task = CoroutineTask<String>(create(), true)
        // The body suspends and parks its continuation in gate, which keeps the task from
        // completing.
        suspend { suspendCoroutine { gate = it } }.startCoroutine(task)
        val values = awaitOf { task.awaitValue() }
        assertTrue(values.isEmpty())
        // Resuming the body ends it with "done", which completes the task and resumes the waiter
        // within this same call.
        gate!!.resume("done")
        assertEquals("done", values.single().getOrThrow())

        // With EmptyCoroutineContext there is no parent, and awaitValue must throw the very error
        // the body threw.
        val failing = CoroutineTask<String>(EmptyCoroutineContext, true)
        val error = IllegalStateException("boom")
        val body: suspend () -> String = { throw error }
        body.startCoroutine(failing)
        assertSame(error, awaitOf { failing.awaitValue() }.single().exceptionOrNull())
    }

    @Test
    fun failureIsReportedOnlyWhenNoParentHandlesIt() {
        val root = create() as TaskSupport
        val reported = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        // The thread's handler is replaced to collect reports and restored in finally, because
        // later code on this thread uses it too.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> reported.add(e) }
        try {
            // Each body throws at once, with its context's text as the message. With no parent,
            // the failure is reported. Under root, which handles no failures, it is reported as
            // well. Under TaskSupport(true), the parent takes it.
            for (context in listOf<CoroutineContext>(EmptyCoroutineContext, root, TaskSupport(true))) {
                suspend { throw IllegalStateException("$context") }.startCoroutine(ExceptionHandlingCoroutine(context, true))
            }
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        assertEquals(listOf("EmptyCoroutineContext", "$root"), reported.map { it.message })
        // root also ends failed, with the same exception that was reported under it.
        assertEquals(reported[1], awaitOf { root.awaitResult() }.single().exceptionOrNull())
    }

    @Test
    fun resultsWrapIntoStatesAndBack() {
        val error = IllegalStateException()
        val handler: (Throwable) -> Unit = {}
        // A success without a handler is the raw 5. With a handler it is a CancellableResult
        // holding 5 and that handler. A failure ignores the handler.
        assertEquals(5, Result.success(5).wrapWithHandler())
        val withHandler = Result.success(5).wrapWithHandler(handler) as CancellableResult
        assertEquals(5, withHandler.value)
        assertSame(handler, withHandler.onCompletion)
        assertSame(error, (Result.failure<Int>(error).wrapWithHandler(handler) as ExceptionalCompletion).cause)
        val caller = Continuation<Int>(EmptyCoroutineContext) {}
        val pending = PendingContinuation(caller)
        // wrapResult and unwrapResult round-trip both the value and the same exception instance.
        assertEquals(5, unwrapResult(Result.success(5).wrapResult(pending), caller).getOrThrow())
        assertSame(error, unwrapResult(Result.failure<Int>(error).wrapResult(pending), caller).exceptionOrNull())
    }
}
