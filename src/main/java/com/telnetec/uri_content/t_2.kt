/*
 * Reads the next chunk of a read that s_2 opened, looking up the stream and chunk size by
 * requestId in plugin.requests. At end of stream it removes the entry and closes the stream, so a
 * later call with that id fails with "No request".
 */
package com.telnetec.uri_content

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The next chunk of a chunked read, launched in the plug-in's scope: up to the request's chunk size of bytes, or null
 * once the stream is used up (the request is then closed and forgotten); the callback gets the chunk, or the failure.
 */
class t_2(
    private val plugin: m_2,
    private val requestId: Long,
    private val callback: Function1<Any?, *>,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        callback.invoke(runCatching {
            val (stream, bufferSize) = plugin.requests[requestId] ?: throw IllegalStateException("No request $requestId")
            val buffer = ByteArray(bufferSize)
            // read may fill only part of the buffer. For example, 1000 bytes read into a 4096-byte
            // buffer give a 1000-byte chunk through copyOf(read).
            val read = stream.read(buffer)
            // Only -1, end of stream, ends the request; any other count, even 0, yields a chunk.
            if (read < 0) {
                plugin.requests.remove(requestId)
                stream.close()
                null
            } else {
                buffer.copyOf(read)
            }
        })
        return Unit
    }
}
