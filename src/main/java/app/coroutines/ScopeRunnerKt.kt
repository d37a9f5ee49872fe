package app.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.a0_2
import kotlinx.coroutines.u_2
import kotlinx.coroutines.x1

/**
 * Runs [block] on the calling thread with [receiver] as its receiver and [completion] as its
 * continuation, then completes [completion] with the outcome. Returns [COROUTINE_SUSPENDED] while
 * the block or the completion is still pending, rethrows a failure and otherwise returns the
 * final state.
 */
@Suppress("UNCHECKED_CAST")
fun <T> runUndispatched(
    completion: a0_2,
    receiver: a0_2,
    block: suspend a0_2.() -> T?
): Any? {
    val result = try {
        (block as Function2<a0_2, a0_2, Any?>).invoke(receiver, completion)
    } catch (e: Throwable) {
        // A synchronous throw becomes a u_2 state, so it goes through the completion like any
        // other outcome.
        u_2(e, false)
    }
    // The block suspended and the completion will be resumed later.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    val res = completion.X(result)
    // x1.b from the completion is also reported as suspended.
    if (res === x1.b) {
        return COROUTINE_SUSPENDED
    } else if (res is u_2) throw res.a
    return x1.a(res)
}
