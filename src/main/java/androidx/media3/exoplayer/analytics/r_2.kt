package androidx.media3.exoplayer.analytics

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.plugins.firebase.messaging.l_2
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import kotlinx.coroutines.Deferred as n0_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException
import v4.FlutterError2 as ChannelException

/**
 * kind picks the analytics event: 0 for audio attributes, 1 for decoder counters, any other value
 * for track selection parameters. first and second are read differently by each interface method.
 */
class r_2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ListenerSet.Event<Any>, CallbackToFutureAdapter.Resolver<Any?>, MessageChannel.Reply<Any?>,
    l_2.RequestPermissionsSuccessCallback {
    @Override
    override fun invoke(listener: Any) {
        when (kind) {
            0 ->
                (listener as AnalyticsListener).onAudioAttributesChanged(
                    first as AnalyticsListener.EventTime, second as AudioAttributes
                )
            1 ->
                (listener as AnalyticsListener).onVideoDisabled(
                    first as AnalyticsListener.EventTime, second as DecoderCounters
                )
            else ->                 (listener as AnalyticsListener).onTrackSelectionParametersChanged(
                first as AnalyticsListener.EventTime, second as TrackSelectionParameters
            )
        }
    }

    @Override
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // first is the Deferred whose outcome completes the future, second the future's tag.
        val deferred = first as n0_2<Any?>
        deferred.invokeOnCompletion {
            when (it) {
                null -> completer.set(@OptIn(ExperimentalCoroutinesApi::class) deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(it)
            }
        }
        return second
    }

    // A list reply of more than one element carries an error code, message and details.
    override fun reply(reply: Any?) {
        val cont = first as kotlin.jvm.internal.a_2
        val channelName = second as String?
        if (reply is List<*>) {
            val error: List<String?> = reply as List<String?>
            // The code and message must be non-null or the !! throws. Details may be null.
            if (error.size > 1) {
                cont.invoke(
                    Result.failure<Unit>(
                        ChannelException(
                            error[0]!!, error[1]!!, error[2]
                        )
                    )
                )
                return
            }
            cont.invoke(Result.success(Unit))
            return
        }
        cont.invoke(
            Result.failure<Unit>(
                ChannelException(
                    "channel-error",
                    "Unable to establish connection on channel: \'" + channelName + "\'.",
                    ""
                )
            )
        )
    }

    // Kind 4 (g0_2's notification-permission request): the status completes the task with its map.
    override fun onSuccess(results: Int) {
        (first as HashMap<String, Any?>)["authorizationStatus"] = results
        (second as TaskCompletionSource<Any?>).setResult(first)
    }
}
