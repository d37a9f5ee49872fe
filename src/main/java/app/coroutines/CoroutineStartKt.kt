package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Resumes the intercepted continuation with [Unit]; a failure is reported to [target] and rethrown.
 */
@OptIn(InternalCoroutinesApi::class)
fun Continuation<Unit>.dispatchResume(target: AbstractCoroutine<*>) {
    try {
        intercepted().resumeWith(Result.success(Unit))
    } catch (e: Throwable) {
        // The target hears of the failure before it is rethrown, so nothing waiting on it stays
        // suspended.
        target.resumeWithException(e)
        throw e
    }
}

/**
 * Creates a coroutine from this block with [receiver] and starts it through its interceptor;
 * a failure is reported to [completion] and rethrown.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    try {
        // Created unintercepted, then passed through its interceptor, so the first step starts
        // where the interceptor sends it.
        val coroutine = createCoroutineUnintercepted(receiver, completion)
        coroutine.intercepted().resumeWith(Result.success(Unit))
    } catch (e: Throwable) {
        // The completion gets the failure first; the caller still sees the rethrow.
        completion.resumeWithException(e)
        throw e
    }
}
