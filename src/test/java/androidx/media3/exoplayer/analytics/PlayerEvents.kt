/*
 * Both helpers build JDK dynamic proxies that log each call as its method name followed by its
 * arguments. Tests can then compare plain lists instead of writing listener or store stubs.
 */
package androidx.media3.exoplayer.analytics

import android.os.Looper
import androidx.media3.common.Timeline
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf

/**
 * Raises an event on a player's ListenerSet and records the AnalyticsListener callbacks it reached; uploader() gives
 * a datatransport Uploader whose event store records its calls and answers them with one value.
 */
internal object PlayerEvents {
    /**
     * Shared event time that tests pass in and expect back, unchanged, in the recorded calls.
     */
    val eventTime = AnalyticsListener.EventTime(7L, Timeline.EMPTY, 0, null, 8L, Timeline.EMPTY, 0, null, 9L, 10L)

    fun raise(flag: Int, event: Any): List<List<Any?>> {
        val calls = mutableListOf<List<Any?>>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsListener::class.java)) { _, m, args ->
            calls += listOf<Any?>(m.name) + (args?.toList() ?: emptyList()); null
        }
        val listeners = ListenerSet<Any>(Looper.getMainLooper(), Clock.DEFAULT) { _, _ -> }
        listeners.add(listener)
        @Suppress("UNCHECKED_CAST")
        listeners.sendEvent(flag, event as ListenerSet.Event<Any>)
        shadowOf(Looper.getMainLooper()).idle()
        return calls
    }

    /**
     * Only the event store is supplied. Whatever it is asked, the proxy logs the call and returns
     * answer.
     */
    fun uploader(calls: MutableList<List<Any?>>, answer: Any?) = Uploader(null, null,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventStore::class.java)) { _, m, args ->
            calls += listOf<Any?>(m.name) + args.toList(); answer
        } as EventStore, null, null, null, null, null, null)
}
