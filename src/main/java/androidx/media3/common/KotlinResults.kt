/*
 * Wraps and unwraps kotlin.Result as plain Any values for Java code. success and failure return a
 * boxed Result, and exceptionOrNull and getOrNull read it back. A success gives null from
 * exceptionOrNull, and a failure gives null from getOrNull.
 */
package androidx.media3.common

/** kotlin.Result boxed for Java callers, which can't reach its mangled constructor. */
object KotlinResults {
    @JvmStatic
    fun success(value: Any?): Any = Result.success(value)

    @JvmStatic
    fun failure(exception: Throwable): Any = Result.failure<Any?>(exception)

    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()

    @JvmStatic
    fun getOrNull(result: Any?): Any? = (result as Result<*>).getOrNull()
}
