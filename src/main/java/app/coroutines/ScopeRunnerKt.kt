package app.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Runs [block] on the calling thread with [receiver] as its receiver and [completion] as its
 * continuation, then completes [completion] with the outcome. Returns [COROUTINE_SUSPENDED] while
 * the block or the completion is still pending, rethrows a failure and otherwise returns the
 * final state.
 */
@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun <T> runUndispatched(
    completion: AbstractCoroutine<T>,
    receiver: AbstractCoroutine<T>,
    block: suspend AbstractCoroutine<T>.() -> T?
): Any? {
    val result = try {
        (block as Function2<AbstractCoroutine<T>, AbstractCoroutine<T>, Any?>).invoke(receiver, completion)
    } catch (e: Throwable) {
        // A synchronous throw becomes a failed Result, so it goes through the completion like any
        // other outcome.
        Result.failure<T>(e)
    }
    // The block suspended and the completion will be resumed later.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    completion.resumeWith(result as? Result<T> ?: Result.success(result as T))
    // A completion still waiting for its children is also reported as suspended.
    if (!completion.isCompleted) {
        return COROUTINE_SUSPENDED
    } else completion.getCompletionExceptionOrNull()?.let { throw it }
    return result
}
