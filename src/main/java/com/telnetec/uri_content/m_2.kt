/*
 * Keeps the state for chunked content reads: an optional ContentResolver, a concurrent map from
 * request id to open stream and chunk size, and a coroutine scope on the IO dispatcher.
 */
package com.telnetec.uri_content

import android.content.ContentResolver
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The uri_content plug-in: the ContentResolver it reads with, the chunked reads it keeps, and the scope its reads run in. */
class m_2 : CoroutineScope {
    @JvmField
    var contentResolver: ContentResolver? = null

    /** The chunked reads started, by request id: each one's stream and its chunk size. */
    @JvmField
    val requests = ConcurrentHashMap<Long, Pair<InputStream, Int>>()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /** Ends the chunked read of the request: its stream is closed and forgotten. */
    fun closeRequest(requestId: Long) {
        // The entry is removed before its stream is closed, so an unknown or already-closed id
        // does nothing and a stream is never closed twice.
        requests.remove(requestId)?.first?.close()
    }
}
