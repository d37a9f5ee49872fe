/*
 * Covers three faces of r_2: a three-kind ListenerSet event for analytics callbacks, a
 * CallbackToFutureAdapter resolver that follows a coroutine Deferred, and a Pigeon reply handler
 * for the purchases-updated channel. The reply tests share one Flutter engine messenger and
 * install or remove a handler on that channel for each case.
 */
package androidx.media3.exoplayer.analytics

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.DecoderCounters
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import v4.FlutterError2

@RunWith(RobolectricTestRunner::class)
class R_2Test {
    private val channel = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated"

    @Test
    fun eachKindReachesItsCallbackWithTheEventTimeAndArgument() {
        val params = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT
        for ((kind, flag, arg, callback) in listOf(
            listOf(0, AnalyticsListener.EVENT_AUDIO_ATTRIBUTES_CHANGED, AudioAttributes.DEFAULT, "onAudioAttributesChanged"),
            listOf(1, AnalyticsListener.EVENT_VIDEO_DISABLED, DecoderCounters(), "onVideoDisabled"),
            listOf(2, AnalyticsListener.EVENT_TRACK_SELECTION_PARAMETERS_CHANGED, params, "onTrackSelectionParametersChanged"))) {
            val calls = PlayerEvents.raise(flag as Int, r_2(kind as Int, PlayerEvents.eventTime, arg))
            assertEquals(listOf(listOf(callback, PlayerEvents.eventTime, arg)), calls)
        }
    }

    @Test
    fun theFutureTakesTheDeferredsOutcome() {
        val done = CompletableDeferred<Any?>()
        // r_2 ties the future to the deferred, so completing the deferred with 5 must make get
        // return 5.
        val future = CallbackToFutureAdapter.getFuture(r_2(0, done, "tag"))
        done.complete(5)
        assertEquals(5, future.get())
        val failed = CompletableDeferred<Any?>()
        val failing = CallbackToFutureAdapter.getFuture(r_2(0, failed, "tag"))
        failed.completeExceptionally(IllegalStateException("gone"))
        // A failed deferred must fail the future, and get wraps that cause in an
        // ExecutionException.
        val error = runCatching { failing.get() }.exceptionOrNull()
        assertTrue(error is ExecutionException && error.cause is IllegalStateException)
    }

    @Test
    fun theRepliesDecodeToSuccessTheErrorTripleOrAChannelError() {
        val messenger = FlutterEngine(RuntimeEnvironment.getApplication()).dartExecutor
        val sent = mutableListOf<Any?>()
        // Each case pairs a reply with the error it should decode to. A one-null list is success,
        // and a three-item list is a FlutterError2 triple. No handler yields a channel-error whose
        // message names the channel and whose details are empty.
        for ((answer, expected) in listOf(
            listOf(null) to null,
            listOf("bad", "no product", "details") to listOf("bad", "no product", "details"),
            null to listOf("channel-error", "Unable to establish connection on channel: '$channel'.", ""))) {
            if (answer == null) {
                messenger.setMessageHandler(channel, null)
            } else {
                messenger.setMessageHandler(channel) { message, reply -> sent += message; reply.reply(answer) }
            }
            var result: Result<*>? = null
            BasicMessageChannel<Any?>(messenger, channel, StandardMessageCodec.INSTANCE, null)
                .send(listOf("purchase"), r_2(0, kotlin.jvm.internal.a_2({ r: Any? -> result = r as Result<*> }, 2), channel))
            val error = result!!.exceptionOrNull() as FlutterError2?
            assertEquals(expected, error?.let { listOf(it.code, it.message, it.details) })
        }
        // Only the two cases with a handler record the sent argument list; the case without one
        // records nothing.
        assertEquals(listOf(listOf("purchase"), listOf("purchase")), sent)
    }
}
