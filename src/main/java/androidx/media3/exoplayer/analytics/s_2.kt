/*
 * Carries a kind and two untyped values shared by three callbacks, each of which casts first and
 * second to its own types, so an instance must be built with values suited to the method it will
 * serve. As a listener event, kind 0 sends metadata and any other kind an audio-track release. As
 * a result callback, it hands first, second and the delivered items to TeamDBHelperV2.putTeamId.
 * As a message-channel reply, it completes the continuation in first.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.Metadata
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.audio.AudioSink
import com.netease.nimlib.p.Callbacks
import com.netease.nimlib.team.TeamDBHelperV2
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import v4.FlutterError2 as ChannelException

/**
 * kind picks the analytics event: 0 for metadata, any other value for the audio track config.
 */
class s_2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ListenerSet.Event<Any>, Callbacks.ResultCallback, MessageChannel.Reply<Any?> {
    @Override
    override fun invoke(listener: Any) {
        when (kind) {
            0 ->                 (listener as AnalyticsListener).onMetadata(
                first as AnalyticsListener.EventTime, second as Metadata
            )
            else ->
                (listener as AnalyticsListener).onAudioTrackReleased(
                    first as AnalyticsListener.EventTime, second as AudioSink.AudioTrackConfig
                )
        }
    }

    @Override
    override fun callback(items: Any?) {
        // first and second are forwarded with the collection delivered in items.
        TeamDBHelperV2.putTeamId(
            first as String?,
            second as HashMap<String, String>?,
            items as Collection<String>?
        )
    }

    // A list reply of more than one element carries an error code, message and details.
    @Override
    override fun reply(reply: Any?) {
        val cont = first as kotlin.jvm.internal.a_2
        val channelName = second as String?
        if (reply is List<*>) {
            val error: List<String?> = reply as List<String?>
            // An empty or one-element list counts as success. From two elements on, it is read as
            // an error whose first two entries must be non-null.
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
        // Any reply that is not a list, including null, becomes a "channel-error" naming
        // channelName, with empty details.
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
