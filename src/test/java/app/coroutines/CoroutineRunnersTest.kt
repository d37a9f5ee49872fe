/*
 * Checks runUndispatched and startCoroutine from this package against a minimal coroutine. Scope
 * subclasses AbstractCoroutine with an empty context and with initParentJob and active both true.
 * It serves as both the receiver and the completion of runUndispatched, so its isCompleted and
 * completion exception show what a run left behind.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

@OptIn(InternalCoroutinesApi::class)
class CoroutineRunnersTest {
    private class Scope : AbstractCoroutine<String>(EmptyCoroutineContext, true, true)

    private val failure = IllegalStateException("boom")

    @Test
    fun runUndispatchedHandsOnTheResultOrRethrowsTheFailure() {
        val scope = Scope()
        /**
         * A block that returns at once hands back its value and completes the scope.
         */
        assertEquals("done", runUndispatched(scope, scope) { "done" })
        assertTrue(scope.isCompleted)

        val failing = Scope()
        /**
         * The same exception instance must be rethrown to the caller and also recorded as the
         * scope's completion failure.
         */
        val thrown = runCatching { runUndispatched(failing, failing) { throw failure } }.exceptionOrNull()
        assertSame(failure, thrown)
        assertSame(failure, failing.getCompletionExceptionOrNull())
    }

    @Test
    fun runUndispatchedReportsSuspendedWhileTheBlockOrAChildIsPending() {
        val suspended = Scope()
        // suspendCoroutine with an empty body never resumes, so the call returns the
        // COROUTINE_SUSPENDED marker and the scope stays incomplete.
        assertSame(COROUTINE_SUSPENDED, runUndispatched(suspended, suspended) { suspendCoroutine<String> { } })
        assertFalse(suspended.isCompleted)

        val parent = Scope()
        val state = runUndispatched(parent, parent) {
            // The UNDISPATCHED child starts inline and waits forever; a parent cannot complete
            // while a child is active, so the result is COROUTINE_SUSPENDED even though the block
            // returned "done".
            launch(start = CoroutineStart.UNDISPATCHED) { awaitCancellation() }
            "done"
        }
        assertSame(COROUTINE_SUSPENDED, state)
        assertFalse(parent.isCompleted)
    }

    @Test
    fun startCoroutineHandsTheResultToTheCompletion() {
        val outcomes = mutableListOf<Result<String>>()
        val completion = Continuation<String>(EmptyCoroutineContext) { outcomes += it }
        // "abc" is passed as the block's receiver, and its result "ABC" must arrive at the
        // completion as Result.success.
        val block: suspend String.() -> String = { uppercase() }
        block.startCoroutine("abc", completion)
        assertEquals(listOf(Result.success("ABC")), outcomes)
    }
}
