/*
 * Reads a uri's whole content on a coroutine the plug-in launches and hands the callback a
 * kotlin.Result. use closes the stream whether the read succeeds or throws.
 */
package com.telnetec.uri_content

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The read of one uri's content, launched in the plug-in's scope; its bytes, or the failure, go to the callback. */
class o_2(
    private val uri: String,
    private val contentResolver: ContentResolver,
    private val callback: Function1<Any?, *>,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val result = runCatching {
            // A null stream from the resolver becomes an IllegalStateException, so the callback
            // gets either non-null bytes or a failure.
            contentResolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() }
                ?: throw IllegalStateException("Unable to open $uri")
        }
        callback.invoke(result)
        return Unit
    }
}
