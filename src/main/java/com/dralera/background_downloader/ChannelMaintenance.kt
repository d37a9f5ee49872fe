/*
 * Runs two background coroutines that drain unbounded channels for as long as the object lives.
 * Keys sent to cleanupChannel are removed from the primary, secondary and tertiary caches of
 * BackgroundDownloader, one key at a time. Each BackgroundPost is encoded and sent on the main
 * thread through the method channel named in its payload. The reply arrives through a
 * CompletableDeferred wrapped in DeferredMethodResult and decides whether onDone runs.
 */
package com.dralera.background_downloader

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

// ==================== Coroutine Channels ====================
internal object ChannelMaintenance {

    /**
     * Both consumer loops live here. The main-thread work for a post is started as a child of the
     * post loop.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    val cleanupChannel  = Channel<String>(UNLIMITED)
    val postChannel     = Channel<BackgroundPost>(UNLIMITED)
    /**
     * Millisecond timestamp compared with System.currentTimeMillis by the cleanup loop.
     */
    var lastPostTime = 0L

    init {
        // Entries are removed no sooner than 2 seconds after the last post
        scope.launch { for (key in cleanupChannel) {
            val delta = System.currentTimeMillis() - lastPostTime
            // For example, a post 500 ms ago gives delta 500 and a 1500 ms wait. Keys are handled
            // in order, so this wait also holds back every key queued behind it.
            if (delta < 2000) delay(2000 - delta)
            BackgroundDownloader.primaryCache.remove(key)
            BackgroundDownloader.secondaryCache.remove(key)
            BackgroundDownloader.tertiaryCache.remove(key)
        } }
        scope.launch { for (pc in postChannel) {
            val result = CompletableDeferred<Boolean>()
            // Launched, not awaited, so the post loop can take the next post before this one gets
            // its reply.
            launch(Dispatchers.Main) {
                try {
                    val payloadJson = Json.encodeToString(PostPayload.serializer(), pc.payload)
                    // An ArrayList extra is flattened after the JSON, so extra [1, 2] gives [json,
                    // 1, 2]. Any other extra, null included, is added as one element.
                    val data = arrayListOf<Any?>(payloadJson).apply {
                        val extraArray = pc.extra as? ArrayList<*>
                        if (extraArray != null) addAll(extraArray)
                        else add(pc.extra)
                    }
                    // invokeMethod gives Unit, so the elvis only runs when no channel is
                    // registered under that name, reporting false.
                    BackgroundDownloader.GlobalChannels.getChannel(pc.payload.channel)?.invokeMethod(
                        pc.key, data, DeferredMethodResult(result))
                        ?:result.complete(false)
                } catch (e: Exception) {
                    // The result may already be completed by the reply handler before the
                    // exception, so it is completed only if still open.
                    if (!result.isCompleted) result.complete(false)
                }
                if (pc.onDone != null)
                    // With SKIP_AWAIT, onDone runs at once and the reply is never awaited.
                    // Otherwise this suspends until the reply and runs onDone only when it is
                    // false.
                    if (BackgroundDownloader.SKIP_AWAIT || !result.await())
                        pc.onDone()
            }
        } }
    }
}
