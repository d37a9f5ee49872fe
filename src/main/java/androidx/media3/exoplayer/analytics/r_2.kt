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
 * a picks the analytics event: 0 for audio attributes, 1 for decoder counters, any other value for
 * track selection parameters. b and c are read differently by each interface method.
 */
class r_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ListenerSet.Event<Any>, CallbackToFutureAdapter.Resolver<Any?>, MessageChannel.Reply<Any?>,
    l_2.RequestPermissionsSuccessCallback {
    @Override
    override fun invoke(listener: Any) {
        when (a) {
            0 ->
                (listener as AnalyticsListener).onAudioAttributesChanged(
                    b as AnalyticsListener.EventTime, c as AudioAttributes
                )
            1 ->
                (listener as AnalyticsListener).onVideoDisabled(
                    b as AnalyticsListener.EventTime, c as DecoderCounters
                )
            else ->                 (listener as AnalyticsListener).onTrackSelectionParametersChanged(
                b as AnalyticsListener.EventTime, c as TrackSelectionParameters
            )
        }
    }

    @Override
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // b is the Deferred whose outcome completes the future, c the future's tag.
        val deferred = b as n0_2<Any?>
        deferred.invokeOnCompletion {
            when (it) {
                null -> completer.set(@OptIn(ExperimentalCoroutinesApi::class) deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(it)
            }
        }
        return c
    }

    // A list reply of more than one element carries an error code, message and details.
    override fun reply(reply: Any?) {
        val cont = b as kotlin.jvm.internal.a_2
        val channelName = c as String?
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
        (b as HashMap<String, Any?>)["authorizationStatus"] = results
        (c as TaskCompletionSource<Any?>).setResult(b)
    }
}
