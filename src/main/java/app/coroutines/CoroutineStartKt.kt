package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.a_2
import kotlinx.coroutines.internal.k_2

/**
 * Resumes the intercepted continuation with [Unit]; a failure is reported to [target] and rethrown.
 */
fun Continuation<Unit>.dispatchResume(target: a_2<*>) {
    try {
        k_2.a(Result.success(Unit), intercepted())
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
        k_2.a(Result.success(Unit), coroutine.intercepted())
    } catch (e: Throwable) {
        // The completion gets the failure first; the caller still sees the rethrow.
        completion.resumeWithException(e)
        throw e
    }
}
