package androidx.media3.exoplayer.analytics

import android.os.Looper
import androidx.media3.common.Timeline
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf

/** Raises an event on a player's ListenerSet and records the AnalyticsListener callbacks it reached. */
internal object PlayerEvents {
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
}
