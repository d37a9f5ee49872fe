/*
 * Tests s_2 as a two-kind analytics event, as a team-batch callback and as the Pigeon reply
 * handler for the alternative-billing selection channel.
 */
package androidx.media3.exoplayer.analytics

import androidx.media3.common.Metadata
import androidx.media3.exoplayer.audio.AudioSink
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import v4.FlutterError2

@RunWith(RobolectricTestRunner::class)
class S_2Test {
    private val channel =
        "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"

    @Test
    fun eachKindReachesItsCallbackWithTheEventTimeAndArgument() {
        // The config only needs to be a distinct object that comes back in the recorded call.
        val config = AudioSink.AudioTrackConfig(2, 44100, 12, false, false, 4096)
        for ((kind, flag, arg, callback) in listOf(
            listOf(0, AnalyticsListener.EVENT_METADATA, Metadata(), "onMetadata"),
            listOf(1, AnalyticsListener.EVENT_AUDIO_TRACK_RELEASED, config, "onAudioTrackReleased"))) {
            val calls = PlayerEvents.raise(flag as Int, s_2(kind as Int, PlayerEvents.eventTime, arg))
            assertEquals(listOf(listOf(callback, PlayerEvents.eventTime, arg)), calls)
        }
    }

    @Test
    fun aTeamBatchIsFiledUnderTheTeamId() {
        val map = HashMap<String, String>()
        s_2(0, "team1", map).callback(listOf("alice", "bob"))
        // Each account in the batch becomes a key mapped to the team id, the reverse of the
        // list-per-team filing that p_2 does.
        assertEquals(mapOf("alice" to "team1", "bob" to "team1"), map)
    }

    @Test
    fun theRepliesDecodeToSuccessTheErrorTripleOrAChannelError() {
        val messenger = FlutterEngine(RuntimeEnvironment.getApplication()).dartExecutor
        // An empty list counts as success. Error replies may carry null details, and a missing
        // handler gives channel-error with empty details.
        for ((answer, expected) in listOf(
            emptyList<Any?>() to null,
            listOf("e", "refused", null) to listOf("e", "refused", null),
            null to listOf("channel-error", "Unable to establish connection on channel: '$channel'.", ""))) {
            // A null answer clears the handler, so the send goes unanswered.
            messenger.setMessageHandler(channel, answer?.let { a -> { _: Any?, reply -> reply.reply(a) } })
            var result: Result<*>? = null
            BasicMessageChannel<Any?>(messenger, channel, StandardMessageCodec.INSTANCE, null)
                .send(listOf("choice"), s_2(3, kotlin.jvm.internal.a_2({ r: Any? -> result = r as Result<*> }, 2), channel))
            val error = result!!.exceptionOrNull() as FlutterError2?
            assertEquals(expected, error?.let { listOf(it.code, it.message, it.details) })
        }
    }
}
