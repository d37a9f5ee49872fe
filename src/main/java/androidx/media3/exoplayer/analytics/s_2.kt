package androidx.media3.exoplayer.analytics

import androidx.media3.common.Metadata
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.audio.AudioSink
import com.netease.nimlib.p.Callbacks
import com.netease.nimlib.team.TeamDBHelperV2
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import v4.FlutterError2 as ChannelException

/**
 * a picks the analytics event: 0 for metadata, any other value for the audio track config.
 */
class s_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ListenerSet.Event<Any>, Callbacks.ResultCallback, MessageChannel.Reply<Any?> {
    @Override
    override fun invoke(listener: Any) {
        when (a) {
            0 ->                 (listener as AnalyticsListener).onMetadata(
                b as AnalyticsListener.EventTime, c as Metadata
            )
            else ->
                (listener as AnalyticsListener).onAudioTrackReleased(
                    b as AnalyticsListener.EventTime, c as AudioSink.AudioTrackConfig
                )
        }
    }

    @Override
    override fun callback(o: Any?) {
        // b and c are forwarded with the collection delivered in o.
        TeamDBHelperV2.putTeamId(
            b as String?,
            c as HashMap<String, String>?,
            o as Collection<String>?
        )
    }

    // A list reply of more than one element carries an error code, message and details.
    @Override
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
                            error[0]!!,
                            (error[1])!!, error[2]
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
                    "Unable to establish connection on channel: \'$channelName\'.",
                    ""
                )
            )
        )
    }
}
