/*
 * Opens a uri for a chunked read and stores the open stream, with its chunk size, in
 * plugin.requests under requestId. t_2 later reads chunks from that entry. Nothing is read here;
 * the callback only learns whether the stream opened.
 */
package com.telnetec.uri_content

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The start of a chunked read of one uri, launched in the plug-in's scope: its stream is kept under the request id,
 * to be read bufferSize bytes at a time; the callback hears that it started, or the failure.
 */
class s_2(
    private val plugin: m_2,
    private val requestId: Long,
    private val bufferSize: Long,
    private val callback: Function1<Any?, *>,
    private val uri: String,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val result = runCatching {
            // A missing resolver fails the start the same way an unopenable uri does, as a failure
            // result.
            val contentResolver = plugin.contentResolver ?: throw Exception("ContentResolver is null")
            val stream = contentResolver.openInputStream(Uri.parse(uri)) ?: throw IllegalStateException("Unable to open $uri")
            plugin.requests[requestId] = stream to bufferSize.toInt()
        }
        // map { } replaces the success value with Unit, so success carries no data while a failure
        // keeps its exception.
        callback.invoke(result.map { })
        return Unit
    }
}
