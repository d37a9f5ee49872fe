package androidx.media3.exoplayer.analytics

import android.util.Pair
import androidx.media3.common.k1_2
import androidx.sqlite.db.SupportSQLiteDatabase as QueryInterceptorDatabase
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.netease.nimlib.j.ListenerNotifier
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam
import com.netease.nimlib.v2.notification.TeamNotificationCenter as i_2
import java.lang.ref.WeakReference
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import t1.ChannelHolder
import v4.ReplyHandler as ReplyValue

/**
 * kind selects the task to run, and target is cast to the type that task expects.
 */
class s0_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
): Runnable {
    override fun run() {
        when (kind) {
            // The collector's release step (player-released event, then its listeners released) is private: called by its name.
            0 -> DefaultAnalyticsCollector::class.java.getDeclaredMethod("releaseInternal")
                .apply { isAccessible = true }.invoke(target as DefaultAnalyticsCollector)
            // Room's lambda tells its private query callback of the transaction's end; it (and its class,
            // internal to Kotlin) is reached by its name.
            1 -> Class.forName("androidx.room.QueryInterceptorDatabase").let { it.getDeclaredMethod("endTransaction\$lambda\$4", it) }
                .apply { isAccessible = true }.invoke(null, target as QueryInterceptorDatabase)
            // WorkManager's stopWork is private; the time-limit callback runs it (its id is only logged).
            2 ->                 (target as DelayMetCommandHandler).onTimeLimitExceeded(androidx.work.impl.model.WorkGenerationalId("", 0))
            3 ->                 ListenerNotifier.registerListeners(target as List<*>?)
            4 ->                 ListenerNotifier.registerListener(target as com.netease.nimlib.v2.i.SdkEventListener?)
            5 ->
                com.netease.nimlib.v2.q.SessionStepLogger.logEntry(target as Pair<Long, String>?)
            6 ->
                i_2.publishTeamInfoUpdated(target as V2NIMTeam?)
            7 ->                 (target as ChannelHolder).channel.invokeMethod("onVideoDestroy", null, null)
            else -> {
                // Drops the entries of collected instances and asks the Dart side to release them too.
                val manager = target as io.flutter.plugins.webviewflutter.a_2
                // Once j is set, nothing is drained and no new run is posted, so the periodic
                // cleanup stops.
                if (!manager.j) {
                    while (true) {
                        // poll returns null when no more references have been cleared, which ends
                        // the loop.
                        val ref: WeakReference<Any?> =
                            manager.e.poll() as WeakReference<Any?>? ?: break
                        // References with no entry in f are skipped without messaging the other
                        // side.
                        val identifier: Long =
                            (manager.f as MutableMap<Any?, Any?>).remove(ref) as Long? ?: continue

                        // Both c and d drop the identifier, so no map still holds the released
                        // instance.
                        manager.c
                            .remove(identifier)
                        manager.d
                            .remove(identifier)
                        val api = manager.a
                        val reply = ReplyValue(1)
                        val messenger = api.a
                        val codec = io.flutter.plugins.webviewflutter.b.c.value
                        // One message is sent per collected identifier, each carrying a
                        // single-element list.
                        MessageChannel<Any?>(
                            messenger,
                            "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                            codec,
                            null
                        ).send(listOf(identifier), k1_2(reply, 10))
                    }
                    // The task posts itself again to run after k milliseconds, but only while j is
                    // false.
                    manager.g
                        .postDelayed(manager.h, manager.k)
                    return
                }
                return
            }
        }
    }
}
